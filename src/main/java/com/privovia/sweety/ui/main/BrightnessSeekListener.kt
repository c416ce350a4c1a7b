/*
 * Forwards every SeekBar progress change to a BrightnessChangeListener, whether a user drag or
 * code caused it; touch start and stop are ignored.
 */
package com.privovia.sweety.ui.main

import android.widget.SeekBar

class BrightnessSeekListener(private val onProgressChangeListener: BrightnessPopup.BrightnessChangeListener) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onProgressChangeListener.onBrightnessChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
