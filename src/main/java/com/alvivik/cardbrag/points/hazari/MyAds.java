/*
 * Platform services the game code calls: ads, banners, store links, sharing.
 */
package com.alvivik.cardbrag.points.hazari;

public interface MyAds {
    String getRateIt();
    String getPrivacyURL();
    String getStoreURL();
    void showIntersitial();
    void showhidebanner(boolean top,boolean bottom);
    void shareIt();
}
