/*
 * The contract the app implements and registers through GlobalUtil.setGlobal; showVipDialog takes
 * the hosting activity and an OnFreeListener.
 */
package com.yalantis.ucrop.util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the crop module asks of the app.
 */
public interface UCropGlobalInterface {
    void showVipDialog(AppCompatActivity activity, OnFreeListener onFreeListener);
}
