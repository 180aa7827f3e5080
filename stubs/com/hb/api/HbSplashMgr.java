// Stand-in for the ad SDK's splash manager: it shows the app's activity_splash layout, then hands
// over to the activity that the app's string hb_class_name names. It does not know the app's R,
// so it finds both by name.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbSplashMgr {
    private static final HbSplashMgr INSTANCE = new HbSplashMgr();
    Activity activity;
    private IHbAdListener listener;

    public static HbSplashMgr getInstance() { return INSTANCE; }

    public void createSplash(IHbAdListener listener) { this.listener = listener; }

    public void showSplash(String posId) {
        final Activity splash = activity;
        final IHbAdListener splashListener = listener;
        final Resources res = splash.getResources();
        final String pkg = splash.getPackageName();
        splash.setContentView(res.getIdentifier("activity_splash", "layout", pkg));
        if (posId == null || posId.isEmpty()) {
            splashListener.onAdFailed(new HbAdError(1, "no position id for the splash ad"));
        } else {
            splashListener.onAdReady();
            splashListener.onAdShow();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            splashListener.onAdDismissed();
            String next = res.getString(res.getIdentifier("hb_class_name", "string", pkg));
            splash.startActivity(new Intent().setClassName(splash, next));
            splash.finish();
        });
    }
}
