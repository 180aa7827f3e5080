// Stand-in for the pay SDK (billing): it starts and shows the exit dialog; it takes no payment.
package com.mt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.mt.pay.callback.ExitCallback;

public class MtPay {
    public static void start(Activity activity) {
        Log.i("MtPay", "started for " + activity.getClass().getName());
    }

    public static void exitSdk(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗?")
                .setPositiveButton("退出", (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
                .show();
    }
}
