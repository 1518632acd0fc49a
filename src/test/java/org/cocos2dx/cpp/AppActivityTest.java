/*
 * Robolectric tests of the ad flow from a started AppActivity through the Xiaomi channel, judged
 * by Welretia log lines, content-root views, toasts and listener counts. Loads arrive by
 * main-looper posts, so asserts made before an idle see the state without them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.channel.xiaomi.ad.XiaomiADSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;

    // the channel is a singleton: each start gets a new one
    private static void dropChannel() throws Exception {
        Field instance = XiaomiADSDK.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void start() throws Exception {
        dropChannel();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Matches by substring, so count("load") also counts every "... load success" line.
     */
    private static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Welretia")) {
            if (item.msg.contains(text)) n++;
        }
        return n;
    }

    /**
     * Re-inits a fresh channel with the shipped params plus one override. Logs are cleared so
     * counts cover this init alone, and the idle delivers its loads. Earlier containers stay under
     * the content root.
     */
    private void restart(String key, String value) throws Exception {
        Properties properties = new Properties();
        properties.load(activity.getAssets().open("welretia_sdk_params.properties"));
        properties.setProperty(key, value);
        ShadowLog.clear();
        dropChannel();
        XiaomiADSDK.getInstance().initSDK(activity, new SDKParams(properties));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startLoadsEveryAdFromShippedParams() {
        assertEquals(1, count("mediation config init success"));
        assertEquals(1, count("banner load success"));
        assertEquals(1, count("interstitial load success"));
        assertEquals(1, count("rewardVideo load success"));
    }

    @Test
    public void emptyAppIdFailsInitAndMakesNoAd() throws Exception {
        restart("XIAOMI_APP_ID", "");
        // An empty app id fails the mediation init, and no line mentioning load appears, so no ad
        // load started.
        assertEquals(1, count("mediation config init failed error:"));
        assertEquals(0, count("load"));

        // Ad calls after that must add no view and log no success, even after idling.
        int children = content().getChildCount();
        activity.ads.bannerAd();
        activity.ads.interstitialAd();
        activity.ads.rewardedVideoAd(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children, content().getChildCount());
        assertEquals(0, count("success"));
    }

    @Test
    public void bannerShowsInContainerAtConfiguredGravity() throws Exception {
        activity.ads.bannerAd();
        // Without idling, bannerAd shows the banner loaded at start: the content root's first
        // child is its bottom-centred container holding one view.
        FrameLayout container = (FrameLayout) content().getChildAt(0);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        assertEquals(1, count("横幅-展示"));

        restart("XIAOMI_BANNER_IS_TOP", "true");
        // The top-placed channel adds its own container during init, as child 1.
        FrameLayout top = (FrameLayout) content().getChildAt(1);
        assertEquals(Gravity.CENTER | Gravity.TOP, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);

        restart("XIAOMI_BANNER_ID", "");
        activity.ads.bannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty banner id neither init nor bannerAd adds a container, so the two from
        // before stay.
        assertEquals(2, content().getChildCount());
    }

    /**
     * The first call shows the ad cached at start; the second logs no show until the idle delivers
     * the new load, so the count goes 1, 1, 2.
     */
    private void showInterstitialTwice() {
        activity.ads.interstitialAd();
        assertEquals(1, count("插屏-展示"));
        activity.ads.interstitialAd();
        assertEquals(1, count("插屏-展示"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("插屏-展示"));
    }

    @Test
    public void interstitialShowsCachedThenLoadsAndShowsOnArrival() {
        showInterstitialTwice();
    }

    /**
     * JUnit makes a new test object for each test, so these start at 0.
     */
    private int loaded;
    private int completed;
    private IAdsListener listener = new IAdsListener() {
        @Override
        public void onAdsLoaded() {
            loaded++;
        }

        @Override
        public void onAdsComplete() {
            completed++;
        }
    };

    /**
     * The reward arrives within the first call. The second finds nothing cached, so a toast shows
     * and onAdsLoaded waits for the idle; the third call rewards again.
     */
    private void playVideoTwice() {
        activity.ads.rewardedVideoAd(listener);
        assertEquals(1, completed);
        activity.ads.rewardedVideoAd(listener);
        assertEquals("视频未缓存,请稍后尝试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded > 0);
        activity.ads.rewardedVideoAd(listener);
        assertEquals(2, completed);
    }

    @Test
    public void rewardedVideoRewardsOnPlaybackAndReloadsOnClose() {
        playVideoTwice();
    }

    @Test
    public void horizontalTakesHorizontalAds() throws Exception {
        restart("XIAOMI_IS_HORIZONTAL", "true");
        showInterstitialTwice();
        playVideoTwice();
    }
}
