/*
 * Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here): show puts a plain
 * green bar into the container from its config and reports onAdShow.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

    private MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /**
     * Draws a fixed 150-pixel green bar instead of ad content and never reports a click or a
     * dismiss.
     */
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        View banner = new View(container.getContext());
        banner.setBackgroundColor(Color.rgb(46, 125, 50));
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
