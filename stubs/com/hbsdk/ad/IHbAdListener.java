// Stand-in for the ad SDK's listener; only the splash's listener writes onAdReward.
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdShow();
    void onAdFailed(HbAdError error);
    void onAdReady();
    void onAdClick();
    void onAdDismissed();
    default void onAdReward() {}
}
