/*
 * Starts the game on a phone. onCreate first loads the app data, then wraps a Hazari built with
 * this activity in a libGDX view and slots that view into the inflated layout. The ad helper is
 * built last, on that layout. The activity's resume, pause and destroy are passed on to the
 * helper. The MyAds methods give the core the rate, privacy and store links, the interstitial and
 * banner calls, and a share sheet.
 */
package com.alvivik.cardbrag.points.hazari;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The phone start: the game's view under the two banners of the layout, and the platform hooks
 * the core reaches through Hazari.adsobj.
 */
public class AndroidLauncher extends AndroidApplication implements MyAds {

    /**
     * Assigned at the end of onCreate, once the layout is the content view; every lifecycle
     * override and ad hook goes through it.
     */
    MyAdMobAds adMobAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo.getAppData(this);

        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
        View gameView = initializeForView(new Hazari(this), new AndroidApplicationConfiguration());
        // Index 0 puts the game under the banners, which draw above it.
        layout.addView(gameView, 0);
        setContentView(layout);

        adMobAds = new MyAdMobAds(this, layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adMobAds.resume();
    }

    @Override
    protected void onPause() {
        // The ads pause before the activity's own pause and are destroyed before its destroy, the
        // reverse of onResume's order.
        adMobAds.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adMobAds.destroy();
        super.onDestroy();
    }

    @Override
    public String getRateIt() {
        return AppInfo.RATE_URL;
    }

    @Override
    public String getPrivacyURL() {
        return AppInfo.PRIVACY_URL;
    }

    @Override
    public String getStoreURL() {
        return AppInfo.STORE_URL;
    }

    @Override
    public void showIntersitial() {
        adMobAds.showInterstitial();
    }

    @Override
    public void showhidebanner(boolean top, boolean bottom) {
        adMobAds.showhidebanner(top, bottom);
    }

    @Override
    public void shareIt() {
        // The store link goes out as plain text through a system chooser titled with the app name,
        // so the user picks which app shares it.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getStoreURL());
        startActivity(Intent.createChooser(send, getString(R.string.app_name)));
    }
}
