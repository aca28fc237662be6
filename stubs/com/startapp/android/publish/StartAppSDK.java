// Stand-in for the StartApp ad SDK (not rebuilt): no ads, init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores every argument here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
