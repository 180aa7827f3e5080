// Stand-in for the pay SDK's lifecycle hooks and order query. Billing answers unpaid: no order is
// ever found paid.
package com.mt.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mt.pay.callback.PayCallBack;

public class ControlCenter {
    private static final String TAG = "ControlCenter";

    public static void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent " + intent); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void getOrderDetail(Activity activity, int orderType, PayCallBack callback) {
        Log.i(TAG, "getOrderDetail " + orderType);
        callback.onFail("no paid order of type " + orderType);
    }
}
