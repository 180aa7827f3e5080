// Stand-in for the second ad SDK's banner: one plain placeholder banner laid over the activity's
// content at the gravity asked for.
package com.mt.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mt.ad.callback.IAdClick;

public class MarsAd {
    private static TextView banner;
    private static IAdClick callback;

    public static void addBanner(Activity activity, String posId, int gravity, IAdClick adClick) {
        deleteBanner(activity);
        banner = new TextView(activity);
        banner.setText("MarsAd banner " + posId);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        callback = adClick;
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        adClick.onAdPresent(banner.getText().toString());
    }

    public static void deleteBanner(Activity activity) {
        if (banner == null) return;
        ((ViewGroup) banner.getParent()).removeView(banner);
        callback.onAdClosed(banner.getText().toString());
        banner = null;
    }
}
