// Stand-in for the AppLovin MAX ad SDK: the configuration handed to SdkInitializationListener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
