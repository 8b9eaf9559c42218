// Stand-in for the AppLovin MAX ad SDK: a loaded ad.
package com.applovin.mediation;

/**
 * Empty in this stub, unlike the SDK's MaxAd, which has getters.
 */
public interface MaxAd {
}
