/*
 * Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here): each load hands back
 * one banner on the main thread.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    public MMAdBanner(Context context, String adPosId) {
    }

    public void onCreate() {
    }

    /**
     * Always hands back one banner; unlike a live ad request, this never reports a load error.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }

    public interface BannerAdListener {

        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
