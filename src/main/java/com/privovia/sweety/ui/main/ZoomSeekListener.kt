/*
 * Passes each SeekBar progress change to onZoomProgress, including changes ZoomPopup makes in
 * code; touch start and stop do nothing.
 */
package com.privovia.sweety.ui.main

import android.widget.SeekBar

class ZoomSeekListener(private val onZoomChangeListener: ZoomPopup.ZoomListener) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onZoomChangeListener.onZoomProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
