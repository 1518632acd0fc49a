/* Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here). */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    boolean debug;
    boolean staging;

    public static class Builder {

        private MIMOAdSdkConfig config = new MIMOAdSdkConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            config.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return config;
        }
    }
}
