package com.welretia.sdk;

/**
 * Handed in by the game with a rewarded video request.
 */
public interface IAdsListener {

    // 视频已缓存
    void onAdsLoaded();

    // 视频完整播放, 发放奖励
    void onAdsComplete();
}
