/*
 * Builds a non-focusable delay popup offering no delay, 3 s or 10 s, plus a close button, on a
 * translucent rounded bubble with arrows on its top and right edges. Each choice first dismisses
 * the popup and then calls the matching DelayListener method, so the caller reacts after the popup
 * is gone. The close button and an outside tap only dismiss it and notify no listener.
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
import android.widget.TextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.privovia.sweety.util.dp
import com.hnfyoldcamera.retro.R

class DelayPopup(context: Context, onDelayListener: DelayListener) : PopupWindow() {

    interface DelayListener {
        fun onDelayZero()
        fun onDelayThree()
        fun onDelayTen()
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's size params are lost; the window size is set
        // below.
        val view = inflater.inflate(R.layout.layout_delay, null)

        // metrial背景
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

        //设置关闭按钮背景metrial
        val imgClose = view.findViewById<ImageView>(com.cssq.base.R.id.iv_close)
        // The close icon gets a separate drawable with the same arrowed bubble shape, because
        // createBackground builds a new one on each call.
        imgClose.background = createBackground()
        imgClose.setOnClickListener { v ->
            closePopup(v)
        }


        // 设置不同延迟按钮的点击事件
        val delay0 = view.findViewById<TextView>(R.id.tv_delay_0)
        delay0.setOnClickListener { v -> selectDelayZero(onDelayListener, v) }

        val delay3 = view.findViewById<TextView>(R.id.tv_delay_3)
        delay3.setOnClickListener { v -> selectDelayThree(onDelayListener, v) }

        val delay10 = view.findViewById<TextView>(R.id.tv_delay_10)
        delay10.setOnClickListener { v -> selectDelayTen(onDelayListener, v) }
    }

    // 选择不延迟
    private fun selectDelayZero(onDelayListener: DelayListener, v: View) {
        dismiss()
        onDelayListener.onDelayZero()
    }

    // 选择3秒延迟
    private fun selectDelayThree(onDelayListener: DelayListener, v: View) {
        dismiss()
        onDelayListener.onDelayThree()
    }

    // 选择10秒延迟
    private fun selectDelayTen(onDelayListener: DelayListener, v: View) {
        dismiss()
        onDelayListener.onDelayTen()
    }


    private fun createBackground(): Drawable {
        val builder = ShapeAppearanceModel.builder()

        // The corner size 20f is in raw pixels, while the arrow sizes below go through dp.
        builder.setAllCorners(RoundedCornerTreatment())

        // ✅ 圆角大小
        builder.setAllCornerSizes(20f)

        // ✅ 顶部指向箭头
        builder.setTopEdge(
            TopArrowEdgeTreatment(dp(8).toFloat())
        )

        // ✅ 右侧指向箭头
        builder.setRightEdge(
            RightArrowEdgeTreatment(dp(8).toFloat())
        )

        val shapeAppearanceModel = builder.build()

        // The tint with FILL paint covers the whole shape, both arrows included.
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setTint(Color.parseColor("#80000000"))
        drawable.paintStyle = Paint.Style.FILL

        return drawable
    }

    private fun closePopup(v: View){
        dismiss()
    }

}
