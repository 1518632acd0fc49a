/*
 * Ad calls each channel serves; rewarded video reports back through a listener.
 */
package com.welretia.sdk;

/**
 * The ads that the game calls; each ad channel implements it.
 */
public interface IAds {

    void bannerAd();

    void interstitialAd();

    void rewardedVideoAd(IAdsListener adsListener);
}
