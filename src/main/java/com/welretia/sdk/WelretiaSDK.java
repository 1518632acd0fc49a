/*
 * Holds the state the channels read: the activity, its application and the params from assets.
 * init must run first, since until then every getter returns null; a missing or unreadable params
 * file makes init throw IllegalStateException. runOnMainThread moves work onto the UI thread.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Singleton that keeps the game's activity and the SDK params read from assets.
 */
public class WelretiaSDK {

    private static final String PARAMS_FILE = "welretia_sdk_params.properties";

    private static WelretiaSDK _instance;

    private Activity activity;
    private Application application;
    private SDKParams sdkParams;
    /**
     * Bound to the main looper, so posts reach the UI thread from any caller.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WelretiaSDK getInstance() {
        if (_instance == null) {
            _instance = new WelretiaSDK();
        }
        return _instance;
    }

    /**
     * Reads the params before any channel is built, since every channel reads them in its init.
     */
    public void init(Activity activity) {
        this.activity = activity;
        this.application = activity.getApplication();

        Properties properties = new Properties();
        try (InputStream in = activity.getAssets().open(PARAMS_FILE)) {
            // Read as UTF-8 through a Reader; loading the raw stream would decode it as ISO-8859-1
            // and garble non-Latin values.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + PARAMS_FILE, e);
        }
        sdkParams = new SDKParams(properties);
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    // 在主线程执行
    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; elsewhere it is only
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
