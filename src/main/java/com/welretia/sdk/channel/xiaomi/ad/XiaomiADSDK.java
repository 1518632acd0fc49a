/*
 * Wraps the Xiaomi MiMo mediation ad SDK behind one shared instance that loads and shows banner,
 * full-screen interstitial and rewarded-video ads. initSDK stores the activity, reads ad ids and
 * flags from SDKParams, requests permissions and starts the mediation SDK. Only that SDK's success
 * callback runs fetchAd, which builds the ad objects for the configured orientation on the main
 * thread and starts the first loads. Each show method uses a cached loaded ad if there is one and
 * otherwise starts a load; the banner and interstitial then show when the load arrives. Display
 * and click events go to analytics with the shared channel map.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.utils.PermissionUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaomiADSDK {

    /**
     * The activity passed to initSDK. It is used to inflate the banner layout, as the activity in
     * each MMAdConfig, and for showAd, so it stays null until initSDK runs.
     */
    private Activity context;
    /**
     * Set only by showVideo when a cached video exists. The load callback in loadVideo also
     * notifies it, so after the first show the same listener hears about later loads.
     */
    private IAdsListener adsListener;
    private static final String version = "1.6.2";

    private String appId;
    private String appName;
    /**
     * An empty id turns off that ad type: fetchAd builds no object for it, and its load method
     * returns early.
     */
    private String bannerAdPosId;
    private String interstitialAdPosId;
    private String videoAdPosId;
    /**
     * Places the banner container centered at the top when true, or at the bottom when false.
     */
    private boolean isTop;
    private boolean isDebug;
    /**
     * Chooses which of the Hor or Ver interstitial and reward objects is built and loaded. Both
     * pairs use the same ad ids.
     */
    private boolean isHorizontal;

    private MMAdBanner mAdBanner;

    private MMAdFullScreenInterstitial mHorInterstitialAd;
    private MMAdFullScreenInterstitial mVerInterstitialAd;

    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdRewardVideo mAdVerRewardVideo;

    private static XiaomiADSDK _instance;
    /**
     * initSDK requests each permission in turn and only logs the result, so a refused permission
     * does not stop initialization.
     */
    private String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    /**
     * Last loaded banner. Nothing here sets it back to null, so once a banner has loaded,
     * showBanner reuses this object instead of loading again.
     */
    private MMBannerAd mBannerAd;
    /**
     * Loaded interstitial, filled by the load callback and cleared in onAdShown, so the next
     * showInterstitial starts a fresh load.
     */
    private MMFullScreenInterstitialAd mInterstitialAd;

    // 广告加载成功标志
    private boolean bannerReady;

    public LogUtil logUtil = LogUtil.of("小米", "广告");

    /**
     * Passed with every analytics event. It holds the single channel entry put in by the
     * constructor.
     */
    private Map eventMap;

    private XiaomiADSDK() {
        logUtil.parameter("Mimo ADSDK Version : 1.5.8_20201228");
        logUtil.parameter("ATSDK_XiaomiAD Version : " + version);

        eventMap = new HashMap();
        eventMap.put("广告渠道", "小米");
    }

    /**
     * Creates the instance lazily on the first call. Every caller, including XiaomiAd and the ad
     * callbacks, shares this one object and its cached ads.
     */
    public static XiaomiADSDK getInstance() {
        if (_instance == null) {
            _instance = new XiaomiADSDK();
        }
        return _instance;
    }

    /**
     * Must run before any show call. Parameters are parsed first because the mediation init reads
     * appId and appName.
     */
    public void initSDK(Activity act, SDKParams params) {
        // activity
        this.context = act;
        // 初始化参数
        parseSDKParams(params);
        // 初始化sdk
        initSDK();
    }

    private void parseSDKParams(SDKParams params) {
        appId = params.getString("XIAOMI_APP_ID");
        bannerAdPosId = params.getString("XIAOMI_BANNER_ID");
        interstitialAdPosId = params.getString("XIAOMI_INTERSTITIAL_ID");
        videoAdPosId = params.getString("XIAOMI_VIDEO_ID");
        isTop = params.getBoolean("XIAOMI_BANNER_IS_TOP");
        isHorizontal = params.getBoolean("XIAOMI_IS_HORIZONTAL");
        isDebug = params.getBoolean("XIAOMI_DEBUG");
        appName = params.getString("XIAOMI_APP_NAME");
    }

    /**
     * Mediation init is asynchronous, with staging off and debug taken from the parameters. Ad
     * objects appear only later, through the success callback.
     */
    private void initSDK() {
        for (String permission : permissions) {
            boolean ret = PermissionUtil.requestPermission(permission);
            logUtil.parameter("可选权限" + permission + "状态=" + ret);
        }
        // init sdk
        MiMoNewSdk.init(this.context, appId, appName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        logUtil.progress("mediation config init success");
                        // Ad objects are created only after mediation config succeeds. On failure
                        // nothing is created, and the load methods return without them.
                        fetchAd();
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        logUtil.e("mediation config init failed error:" + errorCode);
                    }
                });
    }

    /**
     * Runs on the main thread because it creates the ad objects and adds the banner view to the
     * activity. If it is called again, the objects are replaced and another banner view is added.
     */
    public void fetchAd() {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!bannerAdPosId.equals("")) {
                    // The ad objects are built with the application context. The activity reaches
                    // the SDK through MMAdConfig at load time.
                    mAdBanner = new MMAdBanner(WelretiaSDK.getInstance().getApplication(), bannerAdPosId);
                    mAdBanner.onCreate();
                    loadBanner(false);
                }

                // 横屏
                if(isHorizontal) {
                    if (!interstitialAdPosId.equals("")) {
                        mHorInterstitialAd = new MMAdFullScreenInterstitial(WelretiaSDK.getInstance().getApplication(), interstitialAdPosId);
                        mHorInterstitialAd.onCreate();
                    }

                    if (!videoAdPosId.equals("")) {
                        mAdHorRewardVideo = new MMAdRewardVideo(WelretiaSDK.getInstance().getApplication(), videoAdPosId);
                        mAdHorRewardVideo.onCreate();
                    }
                }
                // 竖屏
                else {
                    if (!interstitialAdPosId.equals("")) {
                        mVerInterstitialAd = new MMAdFullScreenInterstitial(WelretiaSDK.getInstance().getApplication(), interstitialAdPosId);
                        mVerInterstitialAd.onCreate();
                    }

                    if (!videoAdPosId.equals("")) {
                        mAdVerRewardVideo = new MMAdRewardVideo(WelretiaSDK.getInstance().getApplication(), videoAdPosId);
                        mAdVerRewardVideo.onCreate();
                    }
                }

                // Preloads the interstitial without showing it, then preloads the video. Each
                // method returns at once if fetchAd built no object for it.
                loadInterstitial(false);
                loadVideo();
            }
        });
    }

    // 获取资源文件
    public int getResId(Context context, String defType, String name) {
        // Looks up a resource id by name in the app's own package. getIdentifier returns 0 when no
        // match exists.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * With isShow true the banner is shown as soon as it arrives; showBanner() uses this when
     * nothing is cached. Does nothing until fetchAd() has built mAdBanner.
     */
    private void loadBanner(boolean isShow) {
        logUtil.parameter("load banner, bannerId:" + bannerAdPosId);

        if(bannerAdPosId.equals("") || mAdBanner == null)
            return;

        // Each call inflates webview_layout and adds it to the activity's content view. The SDK
        // renders the banner into its containerfram frame, so every load attaches another
        // container.
        LayoutInflater lf = LayoutInflater.from(context);
        ViewGroup contentViewGroup = context.findViewById(android.R.id.content);
        View view = lf.inflate(getResId(context, "layout", "webview_layout"), null);
        FrameLayout frame = view.findViewById(getResId(context, "id", "containerfram"));
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isTop) {
            layoutParam.gravity = Gravity.CENTER | Gravity.TOP;
        } else {
            layoutParam.gravity = Gravity.CENTER | Gravity.BOTTOM;
        }
        contentViewGroup.addView(view, layoutParam);
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.setBannerContainer(frame);
        adConfig.setBannerActivity(context);
        adConfig.supportDeeplink = true;

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list is ignored with no log, and only the first ad is kept.
                if(ads != null && ads.size() > 0) {
                    logUtil.progress("banner load success");
                    mBannerAd = ads.get(0);
                    bannerReady = true;
                    // isShow is the loadBanner argument captured by this callback. It is true only
                    // on the showBanner fallback path, so the banner appears as soon as it loads.
                    if(isShow) {
                        showBanner();
                    }
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                logUtil.e("banner load failed, error=" + mmAdError.toString());
            }
        });
    }

    public void showBanner() {
        // A load starts only when both the flag is false and no ad is cached. For example, after a
        // shown banner, bannerReady is false but mBannerAd is still set, so the cached ad is shown
        // again.
        if(!bannerReady && mBannerAd == null) {
            loadBanner(true);
            return;
        }

        logUtil.invocation("showBanner, bannerId:" + bannerAdPosId);

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                // Clears only the ready flag. The banner object stays cached in mBannerAd.
                bannerReady = false;
                logUtil.progress("banner onAdPresent");
                WelretiaAnalytics.getInstance().event("横幅-展示", eventMap); // 横幅-展示 事件
            }

            @Override
            public void onAdClicked() {
                logUtil.progress("banner onAdClick");
                WelretiaAnalytics.getInstance().event("横幅-点击", eventMap); // 横幅-点击 事件
            }

            @Override
            public void onAdDismissed() {
                logUtil.progress("banner onAdDismissed");
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMsg) {
                logUtil.e("banner onAdFailed: mag=" + errorMsg + " code=" + errorCode);
            }
        });
    }

    /**
     * With isShow true the interstitial is shown once loaded. Does nothing until fetchAd() has
     * built the orientation's interstitial object.
     */
    private void loadInterstitial(boolean isShow) {
        logUtil.parameter("interstitialId: " + interstitialAdPosId);

        // Checks the interstitial object for the current orientation, which stays null until
        // mediation init has succeeded.
        if (interstitialAdPosId.equals("") || (isHorizontal ? mHorInterstitialAd : mVerInterstitialAd) == null)
            return;

        // One listener serves whichever orientation branch below does the load.
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener fullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if(mmFullScreenInterstitialAd == null) {
                    logUtil.progress("interstitial load failed, list is null");
                    return;
                }

                logUtil.progress("interstitial load success");
                mInterstitialAd = mmFullScreenInterstitialAd;

                // If showInterstitial started this load, it now finds mInterstitialAd set and
                // shows it instead of loading again.
                if(isShow) {
                    showInterstitial();
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                logUtil.e("interstitial load failed, error=" + mmAdError.toString());
            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;

        // Sizes are in pixels: a 1080x1920 portrait image and a 450x300 view.
        adConfig.imageHeight = 1920;//开发者可以根据实际情况自己选择，单位为像素
        adConfig.imageWidth = 1080;
        adConfig.viewWidth= 450; //插屏广告尺寸
        adConfig.viewHeight=300; //插屏广告尺寸
        adConfig.setInsertActivity(context);

        if(isHorizontal) {
            mHorInterstitialAd.load(adConfig, fullScreenInterstitialAdListener);
        }
        else {
            mVerInterstitialAd.load(adConfig, fullScreenInterstitialAdListener);
        }
    }

    public void showInterstitial() {
        // With nothing cached, this starts a load that shows the ad on arrival. If the load fails,
        // only an error is logged and no ad is shown.
        if(mInterstitialAd == null) {
            loadInterstitial(true);
            return;
        }
        logUtil.progress("showInterstitial, interstitialId=" + interstitialAdPosId);

        mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // Clearing the cache on display makes the next showInterstitial load a new ad.
                mInterstitialAd = null;
                logUtil.progress("interstitial onAdPresent");
                WelretiaAnalytics.getInstance().event("插屏-展示", eventMap); // 插屏-展示 事件
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                logUtil.progress("interstitial onAdClick");
                WelretiaAnalytics.getInstance().event("插屏-点击", eventMap); // 插屏-点击 事件
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                logUtil.progress("interstitial onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                logUtil.progress("interstitial onAdClosed");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                logUtil.progress("interstitial onAdVideoSkipped");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                logUtil.e("interstitial onAdRenderFail, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });

        // The interaction listener is attached before showAd so that onAdShown and the analytics
        // events are received.
        mInterstitialAd.showAd(context);
    }


    /**
     * Loaded rewarded video, set by the load callback and cleared in onAdShown.
     */
    private MMRewardVideoAd mRewardVideoAd;

    private void loadVideo() {
        logUtil.parameter("videoId: " + videoAdPosId);

        if (videoAdPosId.equals("") || (isHorizontal ? mAdHorRewardVideo : mAdVerRewardVideo) == null)
            return;

        MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                // A null ad is ignored. On success, adsListener is told about the load if
                // showVideo has already stored one.
                if(rewardVideoAd != null) {
                    logUtil.progress("rewardVideo load success");
                    mRewardVideoAd = rewardVideoAd;
                    if(adsListener != null) {
                        adsListener.onAdsLoaded();
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                logUtil.progress("rewardVideo load failed, errorCode=" + mmAdError.errorCode + ", errorMsg=" + mmAdError.errorMessage);
            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;//开发者可以根据实际情况自己选择，单位为像素
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080; //全屏激励视频广告尺寸
        adConfig.viewHeight = 1920; //全屏激励视频广告尺寸
        // The reward count and name are passed to the SDK in the load config.
        adConfig.rewardCount = 5; //开发者可以根据实际情况自己设置奖励数量
        adConfig.rewardName = "激励奖励";//开发者可以根据实际情况自己设置奖励名称
        adConfig.setRewardVideoActivity(context);

        if(isHorizontal) {
            mAdHorRewardVideo.load(adConfig, rewardVideoAdListener);
        }
        else {
            mAdVerRewardVideo.load(adConfig, rewardVideoAdListener);
        }
    }

    /**
     * With no cached video, this shows a toast on the UI thread, starts a new load and returns
     * without storing or calling the new listener. Otherwise it replaces adsListener, attaches the
     * shared interaction listener and shows the ad.
     */
    public void showVideo(IAdsListener adsListener) {
        logUtil.progress("showVideo, videoId=" + videoAdPosId);

        if(mRewardVideoAd == null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "视频未缓存,请稍后尝试", Toast.LENGTH_LONG).show();
                }
            });
            loadVideo();
            return;
        }
        this.adsListener = adsListener;
        mRewardVideoAd.setInteractionListener(listener);
        mRewardVideoAd.showAd(context);
    }

    /**
     * One listener instance is reused for every video shown. Its callbacks read adsListener when
     * they run, so they reach the most recent showVideo caller.
     */
    MMRewardVideoAd.RewardVideoAdInteractionListener listener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            mRewardVideoAd = null;
            logUtil.progress("video onAdShown");
            WelretiaAnalytics.getInstance().event("激励-展示", eventMap); // 激励-展示 事件
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            logUtil.progress("video onAdClicked");
            WelretiaAnalytics.getInstance().event("激励-点击", eventMap); // 激励-点击 事件
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
            logUtil.e("video onAdError, error=" + mmAdError.toString());
        }

        // Completion is reported to the caller through onAdsComplete here. onAdReward only writes
        // a log.
        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            logUtil.progress("video onAdVideoComplete");
            WelretiaAnalytics.getInstance().event("激励-完整播放", eventMap); // 激励-完整播放 事件
            if(adsListener != null) {
                adsListener.onAdsComplete();
            }
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            logUtil.progress("video onAdClosed");
            // Starts loading the next video as soon as this one closes, so a later showVideo can
            // usually find one cached.
            loadVideo();
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            logUtil.progress("video onAdReward");
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            logUtil.progress("video onAdVideoSkipped");
        }
    };
}
