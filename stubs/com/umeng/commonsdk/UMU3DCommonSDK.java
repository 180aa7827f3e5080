// Stand-in for UMeng analytics' Unity wrapper: it only logs what it is started with.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMU3DCommonSDK {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init appKey=" + appKey + " channel=" + channel);
    }
}
