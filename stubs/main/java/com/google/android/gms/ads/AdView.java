/*
 * Stand-in for AdMob's banner view (the SDK is not served here): a plain View that keeps the
 * request it got and logs, under the tag "Ads" like the SDK, what its host asks of it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        log("loaded " + request);
    }

    public void resume() {
        log("resumed");
    }

    public void pause() {
        log("paused");
    }

    public void destroy() {
        request = null;
        log("destroyed");
    }

    private void log(String what) {
        Log.i(MobileAds.TAG, "banner " + getId() + " " + what);
    }
}
