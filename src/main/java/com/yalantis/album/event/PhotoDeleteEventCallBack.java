/*
 * PictureSelectorFragment calls this with a new one-item list that holds the deleted photo.
 */
package com.yalantis.album.event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Told which photos were deleted in the album and which photo now comes first there (null when none is left).
 */
public interface PhotoDeleteEventCallBack {
    void callBackDeleteInfo(ArrayList<LocalMedia> list, LocalMedia media);
}
