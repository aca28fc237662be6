// Stand-in for the IronSource ad SDK (not rebuilt): no ads. Calls do nothing, no offerwall is
// ever available and the advertiser id is unknown.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    /**
     * Always null here, where the SDK reports the advertising id.
     */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void init(Activity activity, String appKey) {
    }

    public static void setUserId(String userId) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadInterstitial() {
    }

    /**
     * Always false here, even after init.
     */
    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
