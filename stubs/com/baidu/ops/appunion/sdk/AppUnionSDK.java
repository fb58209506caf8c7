/*
 * Stand-in for the ad SDK (the real SDK is not available here): no ad network and no UI.
 * An interstitial load is ready at once; showing an ad or the app list only logs it.
 */
package com.baidu.ops.appunion.sdk;

import android.content.Context;
import android.util.Log;

public class AppUnionSDK {
    public static final String TAG = "AppUnionSDK";
    private static AppUnionSDK instance;
    private boolean interstitialReady;

    private AppUnionSDK() {
    }

    public static synchronized AppUnionSDK getInstance(Context context) {
        if (instance == null) {
            instance = new AppUnionSDK();
        }
        return instance;
    }

    public void initSdk() {
        Log.i(TAG, "initSdk");
    }

    public void loadInterstitialAd(Context context, InterstitialAdListener listener, boolean autoShow) {
        interstitialReady = true;
        listener.onAdReady();
    }

    public boolean isInterstitialAdReady() {
        return interstitialReady;
    }

    public void showInterstitialAd() {
        Log.i(TAG, "interstitial shown");
        interstitialReady = false;
    }

    public void showAppList() {
        Log.i(TAG, "app list shown");
    }
}
