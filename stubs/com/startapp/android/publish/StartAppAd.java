// Stand-in for the StartApp ad SDK (not rebuilt): no ads, lifecycle calls do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /**
     * Empty here, unlike the SDK.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
