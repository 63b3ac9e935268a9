/*
 * Wraps Google Mobile Ads on Android: two banners looked up in the given layout, one interstitial
 * and one rewarded video. The constructor reads ad unit ids from string resources, initializes the
 * SDK, loads both banners (bottom shown, top hidden), creates the interstitial and starts loading
 * it, and attaches the rewarded-video listener. The rewarded video only loads when
 * loadRewardedVideoAd is called. Calls that change views or show ads are posted with
 * runOnUiThread, and two flags track rewarded-video state for isRewardVideoLoaded.
 */
package com.alvivik.cardbrag.points.hazari;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MyAdMobAds {
    private String app_banner_id;
    private String app_interstitial_id;
    private String app_test_device;
    private String app_reward_id;

    private AdView adViewBottom;
    private AdView adViewTop;
    private InterstitialAd interstitialAdObj;
    private RewardedVideoAd rewardedVideoAdObj;

    private Activity activityObj;
    /**
     * True once a rewarded video has loaded; cleared by a failed load or by a close without the
     * reward.
     */
    private boolean isrewardloaded;
    /**
     * Set when the reward is earned; it keeps isrewardloaded true through the following close.
     */
    private boolean isplayedfull;
    private RelativeLayout layout;

    /**
     * The layout must already contain views with ids adView and topAddView, since loadBanner looks
     * them up at once. createInterstitial must precede loadIntersitial, which uses
     * interstitialAdObj.
     */
    public MyAdMobAds(Activity activity,  RelativeLayout layout) {
        this.activityObj = activity;
        this.layout=layout;

        app_banner_id = activityObj.getString(R.string.app_banner_id);
        app_interstitial_id = activityObj.getString(R.string.app_interstitial_id);
        app_test_device = activityObj.getString(R.string.app_test_device_id);
        app_reward_id = activityObj.getString(R.string.app_reward_id);

        MobileAds.initialize(activity,activity.getResources().getString(R.string.app_id));
        loadBanner();
        createInterstitial();
        loadIntersitial();
        createRewardVideo();



    }

    public void loadBanner() {
        adViewBottom = layout.findViewById(R.id.adView);
        adViewTop = layout.findViewById(R.id.topAddView);

        AdRequest.Builder bottomBuilder = new AdRequest.Builder();
        // Only the bottom request carries the test device id; the top request is built plain.
        bottomBuilder.addTestDevice(app_test_device);
        adViewBottom.loadAd(bottomBuilder.build());
        // Raises each banner above its sibling views in the layout so the game view does not cover
        // it.
        adViewBottom.bringToFront();

        AdRequest.Builder topBuilder = new AdRequest.Builder();
        adViewTop.loadAd(topBuilder.build());
        adViewTop.bringToFront();


        // Starting state: top banner hidden, bottom banner shown.
        showhidebanner(false, true);
    }



    /**
     * INVISIBLE hides a banner but keeps its space in the layout. Posting to the UI thread lets
     * callers on other threads, such as the game's render thread, change visibility.
     */
    public void showhidebanner(final boolean top,final boolean bottom){
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                if(bottom){
                    adViewBottom.setVisibility(View.VISIBLE);
                }else {
                    adViewBottom.setVisibility(View.INVISIBLE);
                }

                if(top){
                    adViewTop.setVisibility(View.VISIBLE);
                }else {
                    adViewTop.setVisibility(View.INVISIBLE);
                }

            }
        });
    }



    /**
     * resume, pause and destroy pass the Activity lifecycle on to both banner views, skipping any
     * that is null.
     */
    public void resume() {
        if (adViewBottom != null) {
            adViewBottom.resume();
        }
        if (adViewTop != null) {
            adViewTop.resume();
        }
    }

    public void pause() {
        if (adViewBottom != null) {
            adViewBottom.pause();
        }
        if (adViewTop != null) {
            adViewTop.pause();
        }
    }

    public void destroy() {
        if (adViewBottom != null) {
            adViewBottom.destroy();
        }
        if (adViewTop != null) {
            adViewTop.destroy();
        }

    }



    public void createInterstitial() {
        interstitialAdObj = new InterstitialAd(activityObj);
        interstitialAdObj.setAdUnitId(app_interstitial_id);
        // Reloading on close means the next showInterstitial can find a fresh ad, since each
        // loaded interstitial is shown once.
        interstitialAdObj.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // showToast has an empty body, so these listener messages have no visible effect.
                showToast("interstitial  loaded ");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                showToast("interstitial failed to load ");
            }

            @Override
            public void onAdClosed() {
                loadIntersitial();
                showToast("interstitial closed ");
            }
        });

    }

    public void loadIntersitial() {
        AdRequest request = new AdRequest.Builder().addTestDevice(app_test_device).build();
        interstitialAdObj.loadAd(request);
    }

    /**
     * If no ad is ready, nothing is shown on this call; a load starts instead so a later call can
     * show one.
     */
    public void showInterstitial() {
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAdObj.isLoaded()) {
                    interstitialAdObj.show();
                } else {
                    loadIntersitial();
                }
            }
        });
    }

    /**
     * Reads the state on the caller's thread, unlike show, which is posted to the UI thread.
     */
    public boolean isInterstitialLoaded() {
        return interstitialAdObj.isLoaded();
    }


//reward video

    private void createRewardVideo() {

        MobileAds.initialize(activityObj, app_reward_id);
        rewardedVideoAdObj = MobileAds.getRewardedVideoAdInstance(activityObj);

        rewardedVideoAdObj.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                System.out.println("reward loaded");
                isrewardloaded = true;
                isplayedfull = false;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                System.out.println(" reward video opened");
            }

            @Override
            public void onRewardedVideoStarted() {
                System.out.println(" reward video started ");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                System.out.println(" reward video closed ");
                // A close without the reward marks the video as not loaded; after an earned reward
                // the flag stays true until a failed load clears it.
                if(!isplayedfull) {
                    isrewardloaded = false;
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                System.out.println("reward video played full ");

                isplayedfull = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

                System.out.println(" reward video left application ");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                System.out.println(" reward video rewarded failed to load ");
                isrewardloaded = false;
                isplayedfull = false;
            }



            @Override
            public void onRewardedVideoCompleted() {


            }
        });
    }

    /**
     * The load is posted to the UI thread; isRewardVideoLoaded turns true only later, when
     * onRewardedVideoAdLoaded fires.
     */
    public void loadRewardedVideoAd() {
        System.out.println("load reward");
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAdObj.loadAd(app_reward_id, new AdRequest.Builder().build());
            }
        });
    }

    public boolean isRewardVideoLoaded() {
        return isrewardloaded;
    }

    /**
     * Shows without checking whether a video is loaded; isRewardVideoLoaded reports that state.
     */
    public  void showRewardVideo()
    {   System.out.println("show reawrd");
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                rewardedVideoAdObj.show();
            }
        });
    }


    /**
     * Empty, so every message routed here is dropped.
     */
    public void showToast(final String str) {
    }



}
