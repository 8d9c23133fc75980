package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener. Every callback is empty, so a caller overrides only the
 * ones it needs.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
