// Stand-in for ShapeBuilder of lygttpod/SuperTextView (com.allen.library), not on the reachable registries.
package com.allen.library.helper

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solidColor = 0
    private var strokeWidth = -1
    private var strokeColor = 0
    private var cornersRadius = 0f

    fun setShapeSolidColor(color: Int): ShapeBuilder = apply { solidColor = color }

    fun setShapeStrokeColor(color: Int): ShapeBuilder = apply { strokeColor = color }

    fun setShapeStrokeWidth(width: Int): ShapeBuilder = apply { strokeWidth = width }

    fun setShapeCornersRadius(radius: Float): ShapeBuilder = apply { cornersRadius = radius }

    fun into(view: View?) {
        view ?: return
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            if (strokeWidth >= 0) setStroke(strokeWidth, strokeColor)
            cornerRadius = cornersRadius
        }
    }
}
