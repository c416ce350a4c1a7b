// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.config;

import java.util.function.BooleanSupplier;

public class Config {
    /** The app points these at its own state: membership (with what a trial unlocks), and being ad-free. */
    public BooleanSupplier memberSource = () -> false, adFreeSource = () -> false;

    public boolean isMember() { return memberSource.getAsBoolean(); }

    public boolean isADFree() { return adFreeSource.getAsBoolean(); }

    public boolean isShowAdIcon() { return !isADFree(); }

    public String serviceLink() { return "http://apphost.example/service?appId=185&aliasCode=" + AppInfo.INSTANCE.getChannel(); }

    public String privacyLink() { return "http://apphost.example/policy?appId=185&aliasCode=" + AppInfo.INSTANCE.getChannel(); }
}
