// Stand-in for Facebook's Audience Network ad SDK, which these machines cannot have: there is
// nothing to set up without it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
