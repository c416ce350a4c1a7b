/*
 * A single-method callback that UCropGlobalInterface.showVipDialog receives along with the
 * activity.
 */
package com.yalantis.ucrop.util;

/**
 * Called when the user may use a VIP feature for free this time.
 */
public interface OnFreeListener {
    void onFree();
}
