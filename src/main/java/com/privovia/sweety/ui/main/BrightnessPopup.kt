/*
 * Builds a non-focusable brightness popup: a 0–100 SeekBar and three preset buttons, drawn on a
 * translucent rounded bubble with an upward arrow. The constructor sets the start value before it
 * attaches BrightnessSeekListener, so the caller's BrightnessChangeListener only hears later
 * changes. Each preset button just moves the SeekBar, and that move reaches the listener the same
 * way a drag does. setBrightnessRange can later replace both the bound and the value.
 */
package com.privovia.sweety.ui.main

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.privovia.sweety.util.dp
import com.hnfyoldcamera.retro.R

class BrightnessPopup(
    context: Context,
    initialBrightness: Int,
    onProgressChangeListener: BrightnessChangeListener
) : PopupWindow() {

    interface BrightnessChangeListener {
        fun onBrightnessChanged(progress: Int)
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout size params are dropped; the window size
        // is set below instead.
        val view = inflater.inflate(R.layout.layout_brightness, null)
        //设置metrialdesign的背景
        view.background = createBackground()

        contentView = view

        // 👉 设置宽高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 👉 可点击
        isTouchable = true
        isFocusable = false   // ❌ 不抢焦点
        isOutsideTouchable = true
        // The window background stays transparent so the shaped drawable on the content view, with
        // its corners and arrow, is what shows; having a background set also lets outside touches
        // dismiss the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = android.R.style.Animation_Dialog

        // 找到seeker_brightness控件
        val seekbar = view.findViewById<SeekBar>(R.id.seekbar_brightness)

        // The presets set auto 50, light 75 and dark 25. Each change fires onProgressChanged and
        // so onBrightnessChanged, unless the bar already holds that value.
        val imgBrightnessAuto = view.findViewById<ImageView>(R.id.img_brightnessAuto)
        imgBrightnessAuto.setOnClickListener { v -> setAutoBrightness(seekbar, v) }

        val imgBrightnessLight = view.findViewById<ImageView>(R.id.img_brightnessLight)
        imgBrightnessLight.setOnClickListener { v -> setLightBrightness(seekbar, v) }


        val imgBrightnessDark = view.findViewById<ImageView>(R.id.img_brightnessDark)
        imgBrightnessDark.setOnClickListener { v -> setDarkBrightness(seekbar, v) }

        // 设置SeekBar的最大值和当前值
        seekbar.max = 100  // 假设亮度从0到100
        // Set before the listener is attached, so this start value is never reported; SeekBar
        // clamps a value outside 0–100.
        seekbar.progress = initialBrightness // 设置为当前亮度

        // 为SeekBar添加监听器
        seekbar.setOnSeekBarChangeListener(
            BrightnessSeekListener(onProgressChangeListener)
        )

    }

    // 设置自动亮度
    private fun setAutoBrightness(slider: SeekBar, v: View) {
        // 自动亮度的实现（例如恢复默认亮度）
        slider.progress = 50
    }

    // 设置普通亮度
    private fun setLightBrightness(slider: SeekBar, v: View) {
        // 普通亮度的实现
        slider.progress = 75
    }

    // 设置暗色亮度
    private fun setDarkBrightness(slider: SeekBar, v: View) {
        // 暗色亮度的实现
        slider.progress = 25
    }

    private fun createBackground(): Drawable {
        val builder = ShapeAppearanceModel.builder()

        builder.setAllCorners(RoundedCornerTreatment())
        builder.setAllCornerSizes(dp(10).toFloat())

        // ✅ 指向点绑定在顶部（箭头在上）
        builder.setTopEdge(TriangleEdgeTreatment(dp(10).toFloat(), false))

        val shapeAppearanceModel = builder.build()

        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        // The tint with FILL paint colours the whole bubble, arrow included.
        drawable.setTint(Color.parseColor("#80000000"))
        drawable.paintStyle = Paint.Style.FILL

        return drawable
    }

    // 设置亮度范围
    fun setBrightnessRange(max: Int, progress: Int) {
        // 更新SeekBar的最大值和当前值
        val seekbar = contentView.findViewById<SeekBar>(R.id.seekbar_brightness)
        seekbar?.run {
            // max is set before progress so a larger progress isn't clamped to the old max: with
            // max 100, new max 200 and progress 150, setting progress first would leave 100.
            this.max = max
            this.progress = progress
        }
    }

}
