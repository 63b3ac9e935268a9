/*
 * Runs the phone launcher under Robolectric and checks what it wires up: the Hazari hook and
 * Gdx.app, which banner shows and how showhidebanner swaps them, interstitial and rewarded ads,
 * the link and share intents, and the lifecycle reaching the bottom banner. Each test gets a fresh
 * activity from launch. Ad activity is observed only through the log lines tagged "Ads" that adLog
 * collects, so the assertions compare message text and counts.
 */
package com.alvivik.cardbrag.points.hazari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The phone start under Robolectric: the launcher's own jobs, without a GL surface. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void launch() {
        // libGDX's natives can't load on the JVM; AndroidApplication skips them with this flag.
        GdxNativesLoader.disableNativesLoading = true;
        // setup() drives create, start and resume, so the bottom banner has logged one resume
        // before any test runs; lifecycleReachesTheBanner counts on exactly one.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private View banner(int id) {
        return launcher.findViewById(id);
    }

    @Test
    public void opensWithBottomBannerAndFollowsTheScreens() {
        // Runs the work posted to the main looper during startup before the banners and the load
        // log are read.
        ShadowLooper.idleMainLooper();
        assertSame(launcher, Hazari.adsobj);
        assertSame(launcher, Gdx.app);
        assertEquals(View.VISIBLE, banner(R.id.adView).getVisibility());
        assertEquals(View.INVISIBLE, banner(R.id.topAddView).getVisibility());
        assertTrue(adLog().contains("interstitial ca-app-pub-3940256099942544/1033173712 loaded AdRequest[B3EEABB8EE11C2BE770B684D95219ECB]"));

        // Top on, bottom off: the banners swap, and the change shows only after the looper runs
        // again.
        launcher.showhidebanner(true, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, banner(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, banner(R.id.topAddView).getVisibility());
    }

    @Test
    public void interstitialShowsAndTheNextIsRequested() {
        // Counted before the show, since a load is already logged at startup; showing must add
        // exactly one more load, the next interstitial.
        int loadsBefore = count("interstitial ca-app-pub-3940256099942544/1033173712 loaded");
        launcher.showIntersitial();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("interstitial ca-app-pub-3940256099942544/1033173712 shown"));
        assertEquals(loadsBefore + 1, count("interstitial ca-app-pub-3940256099942544/1033173712 loaded"));
        assertTrue(launcher.adMobAds.isInterstitialLoaded());
    }

    /**
     * Matches by prefix, so a message with more text after the prefix still counts.
     */
    private static int count(String prefix) {
        int n = 0;
        for (String line : adLog()) {
            if (line.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void linksOpenTheStoreAndPrivacyPages() {
        String rate = "https://play.google.com/store/apps/details?id=com.alvivik.cardbrag.points.hazari";
        assertEquals(rate, launcher.getRateIt());
        assertEquals(AppInfo.STORE_URL, launcher.getStoreURL());

        // What the like and privacy buttons do with the hooks.
        for (String url : new String[] {launcher.getRateIt(), launcher.getPrivacyURL()}) {
            // Gdx.net is the Android backend's here, so openURI must start a VIEW intent carrying
            // exactly this URL.
            assertTrue(Gdx.net.openURI(url));
            ShadowLooper.idleMainLooper();
            Intent view = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        launcher.shareIt();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT; the store link is in that inner
        // SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(launcher.getStoreURL(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rewardedVideoLoadsAndPlays() {
        // No rewarded video exists after startup; one is loaded only by loadRewardedVideoAd.
        assertFalse(launcher.adMobAds.isRewardVideoLoaded());
        launcher.adMobAds.loadRewardedVideoAd();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.adMobAds.isRewardVideoLoaded());
        launcher.adMobAds.showRewardVideo();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("rewarded video played"));
    }

    @Test
    public void lifecycleReachesTheBanner() {
        // Banner log lines carry the view id, so this prefix picks out the bottom banner only.
        String bottom = "banner " + R.id.adView + " ";
        assertEquals(1, count(bottom + "resumed"));
        // pause() then stop() follow the lifecycle order; the banner must log exactly one pause.
        controller.pause().stop();
        assertEquals(1, count(bottom + "paused"));
        controller.destroy();
        assertEquals(1, count(bottom + "destroyed"));
    }
}
