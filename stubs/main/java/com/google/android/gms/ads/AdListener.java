/*
 * Stand-in for AdMob's AdListener (the SDK is not served here): the callbacks an interstitial
 * reports to. Only the members this project calls or overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
