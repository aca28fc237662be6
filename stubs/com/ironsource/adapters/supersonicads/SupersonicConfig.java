// Stand-in for the IronSource ad SDK (not rebuilt): its config takes settings and ignores them.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    /**
     * Ignores the flag, unlike the SDK.
     */
    public void setClientSideCallbacks(boolean clientSide) {
    }
}
