/*
 * Stand-in for the ad SDK's interstitial listener (the real SDK is not available here):
 * only the callbacks that MainActive implements.
 */
package com.baidu.ops.appunion.sdk;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();
}
