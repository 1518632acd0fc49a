/*
 * Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here): each load hands back
 * one interstitial on the main thread.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {

    public MMAdFullScreenInterstitial(Context context, String adPosId) {
    }

    public void onCreate() {
    }

    /**
     * Always succeeds with one ad after a main-looper post; the load-error callback is never
     * called here.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }

    public interface FullScreenInterstitialAdListener {

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
