/*
 * Launch screen that, on creation, hides the window title and asks a shared splash manager for one
 * ad. The manager gets a listener whose callbacks only write log lines, and then shows the ad for
 * a fixed position ID.
 */
package com.torbevia.catgame;

import android.os.Bundle;
import android.view.Window;

import com.hb.api.HbSplashActivity;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class GameSplashActivity extends HbSplashActivity {
    /**
     * Position ID passed to showSplash; changing it changes which splash slot is requested.
     */
    String kaiPingPosId = "100000426";//闪屏广告ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去除标题
        showSplash();
    }

    private void showSplash() {
        // None of these callbacks changes the activity's state or navigates anywhere.
        IHbAdListener iHbAdListener = new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("Splash onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError error) {
                Ut.logD("ad show fail:"+error.toString());
            }

            @Override
            public void onAdReady() {
                //广告已准备完毕
                Ut.logD("Splash onAdReady...");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Splash onAdClick...");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Splash onAdDismissed...");
            }

            @Override
            public void onAdReward() {

            }
        };
        // The splash is created with the listener first, then shown by position ID on the same
        // singleton instance.
        HbSplashMgr.getInstance().createSplash(iHbAdListener);
        Ut.logD("展示闪屏---->");
        HbSplashMgr.getInstance().showSplash(kaiPingPosId);
    }

}
