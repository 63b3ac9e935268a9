/*
 * Stand-in for AdMob's RewardItem (the SDK is not served here): what a fully played rewarded
 * video hands to its listener. The project reads none of its members.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
