/*
 * Singleton sink that only logs: event("win", {level=3}) writes the info line "[统计][事件] win
 * {level=3}" under the Welretia tag, and a null map prints as "null".
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.log.LogUtil;

import java.util.Map;

/**
 * Analytics events. This project holds no analytics service, so each event is written to the log.
 */
public class WelretiaAnalytics {

    private static WelretiaAnalytics _instance;

    private LogUtil logUtil = LogUtil.of("统计", "事件");

    public static WelretiaAnalytics getInstance() {
        if (_instance == null) {
            _instance = new WelretiaAnalytics();
        }
        return _instance;
    }

    public void event(String name, Map<String, Object> params) {
        logUtil.progress(name + " " + params);
    }
}
