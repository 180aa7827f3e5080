// Stand-in for the ad SDK's banner, interstitial and video ad: it shows a plain placeholder view
// marked with its HbAdType as the ad, in the container it is given.
package com.hb.api;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private final Activity activity;
    private final ViewGroup container;
    private final IHbAdListener listener;
    private final HbAdType type;

    public HbAd(Activity activity, ViewGroup container, IHbAdListener listener, HbAdType type) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    public void showAd(String posId) {
        if (posId == null || posId.isEmpty()) {
            listener.onAdFailed(new HbAdError(1, "no position id for the " + type + " ad"));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD " + type + " " + posId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 110, 60));
        ad.setTag(type);
        container.addView(ad);
        listener.onAdReady();
        listener.onAdShow();
    }

    public void onPause() { log("onPause"); }
    public void onResume() { log("onResume"); }
    public void onStop() { log("onStop"); }
    public void onDestory() { log("onDestory"); }

    private void log(String call) { Log.i("HbAd", type + " " + call); }
}
