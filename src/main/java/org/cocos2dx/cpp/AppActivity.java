/*
 * Sets up the ad path in a fixed order during onCreate. XiaomiAd must be built after
 * WelretiaSDK.init, since before it getActivity and getSDKParams return null.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.welretia.sdk.IAds;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.xiaomi.ad.XiaomiAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: hands itself to JNIBoki, then starts the SDK and its ad channel.
 */
public class AppActivity extends Cocos2dxActivity {

    // the ads that the game calls
    IAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JNIBoki.setContext(this);
        WelretiaSDK.getInstance().init(this);
        ads = new XiaomiAd(this);
    }
}
