/*
 * Intercepts previews so that tapping a photo opens the library's preview page, with delete shown,
 * over a copy of the grid's list. A deletion removes the item from storage and then reports it to
 * the static callback. Finishing the selection forwards the result to the builder's listener.
 */
package com.yalantis.album.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.yalantis.album.event.PhotoDeleteEventCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The album module's selector page: a photo opens in a preview that can delete it, deletions are reported
 * to the registered PhotoDeleteEventCallBack, and the picked photos go to the builder's result listener.
 */
public class PictureSelectorFragment extends com.luck.picture.lib.PictureSelectorFragment {
    /**
     * Static, so one callback serves every instance and is held until it is replaced; setting null
     * turns reporting off.
     */
    private static PhotoDeleteEventCallBack photoDeleteCallBack;

    public static void setPhotoDeleteCallBack(PhotoDeleteEventCallBack callBack) {
        photoDeleteCallBack = callBack;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectorConfig.onPreviewInterceptListener = (context, position, totalNum, page, bucketId, albumName,
                                                     isShowCamera, data, isBottomPreview) -> {
            // A copy, so deletions in the preview change this list and not the grid's data.
            ArrayList<LocalMedia> shown = new ArrayList<>(data);
            // Replaced on every preview, so the listener always works on the list of the latest
            // one.
            selectorConfig.onExternalPreviewEventListener = new OnExternalPreviewEventListener() {
                @Override
                public void onPreviewDelete(int index) {
                    onPhotoDeleted(shown, index);
                }

                @Override
                public boolean onLongPressDownload(Context context, LocalMedia media) {
                    return false;
                }
            };
            PictureSelectorPreviewFragment preview = PictureSelectorPreviewFragment.newInstance();
            // The last argument, true, shows the delete control, and the preview works on the same
            // shown list.
            preview.setExternalPreviewData(position, shown.size(), shown, true);
            FragmentInjectManager.injectFragment(requireActivity(), PictureSelectorPreviewFragment.TAG, preview);
        };
    }

    // The preview calls this before it drops the photo from its list.
    private void onPhotoDeleted(ArrayList<LocalMedia> shown, int index) {
        LocalMedia deleted = shown.get(index);
        String path = deleted.getPath();
        // Content uris are deleted through MediaUtils.deleteUri; anything else is treated as a
        // file path.
        if (PictureMimeType.isContent(path)) {
            MediaUtils.deleteUri(requireContext(), path);
        } else {
            new File(path).delete();
        }
        if (photoDeleteCallBack != null) {
            // Example: shown [A, B, C] still holds the deleted photo; deleting A (index 0) reports
            // B as first, deleting C reports A, and a single photo reports null.
            LocalMedia first = shown.size() > 1 ? shown.get(index == 0 ? 1 : 0) : null;
            // Wrapped in an ArrayList because singletonList cannot be changed and the interface
            // takes an ArrayList.
            photoDeleteCallBack.callBackDeleteInfo(new ArrayList<>(Collections.singletonList(deleted)), first);
        }
    }

    // PictureSelectionBuilder asks for the activity-result way back, but starts the screen without
    // waiting for a result: the result is handed to its listener here.
    @Override
    protected void onSelectFinish(int resultCode, ArrayList<LocalMedia> result) {
        // The base page finishes first; the listener is called only afterwards, and not at all
        // when none was set.
        super.onSelectFinish(resultCode, result);
        OnResultCallbackListener<LocalMedia> listener = selectorConfig.onResultCallListener;
        if (listener == null) {
            return;
        }
        // Only RESULT_OK counts as a pick; every other code is reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(result);
        } else {
            listener.onCancel();
        }
    }
}
