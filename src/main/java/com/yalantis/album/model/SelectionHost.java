/*
 * Any object that can hand out its Activity can serve here.
 */
package com.yalantis.album.model;

import android.app.Activity;

/**
 * The screen a PictureSelectionBuilder starts the selector from.
 */
public interface SelectionHost {
    Activity getActivity();
}
