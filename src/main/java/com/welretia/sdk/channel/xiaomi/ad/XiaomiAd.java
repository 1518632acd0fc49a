/*
 * Adapts the shared Xiaomi ad wrapper to IAds. Construction initializes the wrapper with the
 * activity and the global SDK parameters. Banner and interstitial calls are posted to the main
 * thread.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;

public class XiaomiAd implements IAds {

    public XiaomiAd(Activity activity) {
        XiaomiADSDK.getInstance().initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
    }

    @Override
    public void bannerAd() {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XiaomiADSDK.getInstance().showBanner();
            }
        });
    }

    @Override
    public void interstitialAd() {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XiaomiADSDK.getInstance().showInterstitial();
            }
        });
    }

    /**
     * Calls showVideo directly. showVideo posts its own toast to the UI thread when no video is
     * cached.
     */
    @Override
    public void rewardedVideoAd(IAdsListener adsListener) {
        XiaomiADSDK.getInstance().showVideo(adsListener);
    }
}
