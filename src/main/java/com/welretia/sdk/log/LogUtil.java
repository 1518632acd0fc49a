/*
 * Writes log lines with a "[name][module] " prefix built once in of(), sending parameter to debug,
 * progress and invocation to info, and e to error, all under one tag.
 */
package com.welretia.sdk.log;

import android.util.Log;

/**
 * Writes to android.util.Log under the tag "Welretia", each line headed by its two names, such as
 * [小米][广告].
 */
public class LogUtil {

    /**
     * AppActivityTest counts log lines by this tag.
     */
    private static final String TAG = "Welretia";

    private String head;

    private LogUtil(String head) {
        this.head = head;
    }

    public static LogUtil of(String name, String module) {
        return new LogUtil("[" + name + "][" + module + "] ");
    }

    // 参数
    public void parameter(String msg) {
        Log.d(TAG, head + msg);
    }

    // 流程
    public void progress(String msg) {
        Log.i(TAG, head + msg);
    }

    // 调用
    public void invocation(String msg) {
        Log.i(TAG, head + msg);
    }

    public void e(String msg) {
        Log.e(TAG, head + msg);
    }
}
