/* Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here). */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
