// Stand-in for the AppLovin MAX ad SDK: why a load or display failed.
package com.applovin.mediation;

/**
 * Empty in this stub, unlike the SDK's MaxError, which has getters.
 */
public interface MaxError {
}
