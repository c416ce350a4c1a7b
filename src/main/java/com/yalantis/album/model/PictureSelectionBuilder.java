/*
 * Collects picture-selector options into a new SelectorConfig and then opens the selector screen.
 * The constructor registers that config in the shared SelectorProviders queue before any option is
 * set, so every chained setter later changes the same registered object. Each setter returns this,
 * so calls can be chained, and they must all come before start(). start() refuses a quick repeat
 * tap, requires a host activity, stores the result callback, checks for an image engine and then
 * launches PictureSelectorSupporterActivity with the style's enter animation.
 */
package com.yalantis.album.model;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yalantis.album.ui.activity.PictureSelectorSupporterActivity;

import java.util.Objects;

public final class PictureSelectionBuilder {
    private final SelectorConfig selectorConfig;
    private final SelectionHost host;

    /**
     * chooseMode is assigned before setMaxVideoSelectNum runs so that its video-mode check sees
     * the real mode; passing the config's own default back through the setter applies that check
     * at once, so in video mode the video limit becomes 0.
     */
    public PictureSelectionBuilder(SelectionHost host, int chooseMode) {
        this.host = host;
        this.selectorConfig = new SelectorConfig();
        SelectorProviders.getInstance().addSelectorConfigQueue(selectorConfig);
        selectorConfig.chooseMode = chooseMode;
        setMaxVideoSelectNum(selectorConfig.maxVideoSelectNum);
    }


    public void start(OnResultCallbackListener<LocalMedia> onResultCallListener) {
        // A repeated tap within the DoubleUtils window returns silently, without launching
        // anything or invoking the callback.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Activity activity = this.host.getActivity();
        Objects.requireNonNull(activity, "Activity cannot be null");
        // The result is marked to come back through the activity path rather than the listener
        // path, with onResultCallListener as the receiver.
        selectorConfig.isResultListenerBack = false;
        selectorConfig.isActivityResultBack = true;
        selectorConfig.onResultCallListener = onResultCallListener;
        // Every mode except audio needs an image engine, so setImageEngine must be called before
        // start() unless chooseMode is ofAudio().
        if (selectorConfig.imageEngine == null
                && selectorConfig.chooseMode != SelectMimeType.ofAudio()) {
            throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        }
        Intent intent = new Intent(activity, PictureSelectorSupporterActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so the enter animation
        // from the current selectorStyle applies to this launch.
        activity.overridePendingTransition(selectorConfig.selectorStyle.getWindowAnimationStyle().activityEnterAnimation, R.anim.ps_anim_fade_in);
    }


    public PictureSelectionBuilder setDisplayCamera(boolean isDisplayCamera) {
        selectorConfig.isDisplayCamera = isDisplayCamera;
        return this;
    }

    public PictureSelectionBuilder setDisplayTimeAxis(boolean isDisplayTimeAxis) {
        selectorConfig.isDisplayTimeAxis = isDisplayTimeAxis;
        return this;
    }

    public PictureSelectionBuilder setPageStrategy(boolean isPageStrategy) {
        selectorConfig.isPageStrategy = isPageStrategy;
        return this;
    }

    public PictureSelectionBuilder setPageSyncAsCount(boolean isPageSyncAsCount) {
        selectorConfig.isPageSyncAsCount = isPageSyncAsCount;
        return this;
    }


    @Deprecated
    public PictureSelectionBuilder setLoaderDataEngine(ExtendLoaderEngine loaderDataEngine) {
        selectorConfig.loaderDataEngine = loaderDataEngine;
        // The engine and its enable flag are set together, so the flag stays true even if a null
        // engine is passed.
        selectorConfig.isLoaderDataEngine = true;
        return this;
    }


    public PictureSelectionBuilder setImageEngine(ImageEngine imageEngine) {
        selectorConfig.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionBuilder setImageSpanCount(int imageSpanCount) {
        selectorConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionBuilder setLayoutResourceListener(OnInjectLayoutResourceListener onLayoutResourceListener) {
        // The inject flag follows the listener: passing null clears both the flag and the
        // listener.
        selectorConfig.isInjectLayoutResource = onLayoutResourceListener != null;
        selectorConfig.onLayoutResourceListener = onLayoutResourceListener;
        return this;
    }

    public PictureSelectionBuilder setMaxSelectNum(int maxSelectNum) {
        // single selection mode allows only one item
        selectorConfig.maxSelectNum = selectorConfig.selectionMode == SelectModeConfig.SINGLE ? 1 : maxSelectNum;
        return this;
    }

    public PictureSelectionBuilder setMaxVideoSelectNum(int maxVideoSelectNum) {
        // In video mode the video limit is forced to 0 (for example ofVideo() with 5 stores 0);
        // other modes store the value as given.
        selectorConfig.maxVideoSelectNum = (selectorConfig.chooseMode == SelectMimeType.ofVideo() ? 0 : maxVideoSelectNum);
        return this;
    }


    public PictureSelectionBuilder setSelectorStyle(PictureSelectorStyle selectorStyle) {
        // A null style is ignored, so the previously set style stays in place.
        if (selectorStyle != null) {
            selectorConfig.selectorStyle = selectorStyle;
        }
        return this;
    }


}
