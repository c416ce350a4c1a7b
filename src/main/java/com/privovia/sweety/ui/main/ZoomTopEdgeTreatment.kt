/*
 * A top-edge triangle of size 20 whose apex is pinned at the edge's start (0) rather than its
 * centre, so at full interpolation its base runs from −20 to 20.
 */
package com.privovia.sweety.ui.main

import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment

class ZoomTopEdgeTreatment : TriangleEdgeTreatment(20f, false) {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        super.getEdgePath(
            length,
            0f,              // ✅ 箭头位于边的起点
            interpolation,
            shapePath
        )
    }
}
