/*
 * Draws the right-edge triangle at a fixed dp(12) from the edge's start instead of the edge
 * centre, so at full interpolation its base spans dp(12)−size to dp(12)+size.
 */
package com.privovia.sweety.ui.main

import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.privovia.sweety.util.dp

class RightArrowEdgeTreatment(size: Float) :
    TriangleEdgeTreatment(size, false) {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        super.getEdgePath(
            length,
            dp(12).toFloat(), // ⭐ 箭头位置固定在12dp处
            interpolation,
            shapePath
        )
    }
}
