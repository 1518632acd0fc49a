/*
 * Typed reads over the loaded Properties; no lookup ever yields null.
 */
package com.welretia.sdk;

import java.util.Properties;

/**
 * The channel parameters from the params file in assets. A key that is not there reads as "".
 */
public class SDKParams {

    private Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        // True only for "true" in any letter case; a missing key or "yes" gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
