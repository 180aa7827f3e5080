// Stand-in for the second ad SDK's banner callback; each call names the ad.
package com.mt.ad.callback;

public interface IAdClick {
    void onAdPresent(String adName);
    void onAdFailed(String adName);
    void onAdClosed(String adName);
    void onAdClick(String adName);
}
