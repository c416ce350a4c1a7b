// Stand-in for the maker's ad library (com.cssq.ad), not served by any registry.
package com.cssq.ad;

public final class SQAdManager {
    public static final SQAdManager INSTANCE = new SQAdManager();

    private SQAdManager() {}

    public boolean isOnlySplashAd() { return false; }
}
