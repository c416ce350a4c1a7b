/*
 * The app registers its UCropGlobalInterface through setGlobal, and code in this package reads the
 * package-private field, which stays null until that call.
 */
package com.yalantis.ucrop.util;

/**
 * Holds the app's side of the crop module.
 */
public final class GlobalUtil {
    static UCropGlobalInterface global;

    private GlobalUtil() {
    }

    public static void setGlobal(UCropGlobalInterface global) {
        GlobalUtil.global = global;
    }
}
