/*
 * Builds a non-focusable zoom popup: a SeekBar with zoom-out and zoom-in buttons, drawn on a
 * translucent rounded bubble whose top arrow sits at the edge start. Drags reach onZoomProgress
 * through ZoomSeekListener. Each button asks the ZoomListener for a new value and puts it on the
 * SeekBar, which reports it back through onZoomProgress if it changed. The bar keeps the layout's
 * range until setZoomRange replaces it.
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
import com.hnfyoldcamera.retro.R

class ZoomPopup(context: Context, onZoomChangeListener: ZoomListener) : PopupWindow() {

    interface ZoomListener {
        fun onZoomProgress(progress: Int)
        fun onZoomOut(): Int
        fun getZoomInProgress(): Int
    }

    init {
        val inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's size params are dropped; the window size is set
        // below.
        val view = inflater.inflate(R.layout.layout_zoom, null)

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
        // A transparent window background lets the shaped content background show and makes
        // outside touches dismiss the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = android.R.style.Animation_Dialog
        // 找到zoom的Seekbar控件

        val zoomSeekBar = view.findViewById<SeekBar>(R.id.seekbar_zoom)

        val imgZoomOut = view.findViewById<ImageView>(R.id.img_zoomOut)
        imgZoomOut.setOnClickListener { v -> onZoomOutClick(zoomSeekBar, onZoomChangeListener, v) }


        // Attached before any progress is set, so a later setZoomRange that changes the value is
        // reported too.
        zoomSeekBar.setOnSeekBarChangeListener(ZoomSeekListener(onZoomChangeListener))


        val imgZoomIn = view.findViewById<ImageView>(R.id.img_zoomIn)
        imgZoomIn.setOnClickListener { v -> onZoomInClick(zoomSeekBar, onZoomChangeListener, v) }

    }

    private fun onZoomOutClick(
        zoomSeekBar: SeekBar,
        onZoomChangeListener: ZoomListener, v: View
    ) {
        // The listener computes and returns the new value; SeekBar clamps a value outside its
        // range.
        val progress = onZoomChangeListener.onZoomOut()
        zoomSeekBar.progress = progress
    }

    private fun onZoomInClick(
        zoomSeekBar: SeekBar,
        onZoomChangeListener: ZoomListener, v: View
    ) {
       val progress = onZoomChangeListener.getZoomInProgress()
        zoomSeekBar.progress = progress
    }

    // 创建带有顶部箭头的圆角气泡背景
    private fun createBackground(): Drawable {
        // 1️⃣ 定义形状外观（核心）
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(20f)
            .setTopEdge(ZoomTopEdgeTreatment()) // ⭐ 顶部三角形
            .build()

        // 2️⃣ 创建 Drawable
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)

        // 3️⃣ 填充色（半透明黑色）
        drawable.setTint(Color.parseColor("#80000000"))
        drawable.paintStyle = Paint.Style.FILL

        return drawable
    }

    // 设置zoom的范围
    fun setZoomRange(max: Int, progress: Int) {
        val zoomSeekBar = contentView.findViewById<SeekBar>(R.id.seekbar_zoom)
        zoomSeekBar?.run {
            // max is set first so a progress above the old max survives: with old max 100, new max
            // 200 and progress 150, the bar ends at 150.
            this.max = max
            this.progress = progress
        }
    }
}
