/* Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here). */
package com.xiaomi.ad.mediation;

public class MMAdError {

    public int errorCode;
    public String errorMessage;
}
