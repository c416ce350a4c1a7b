// Stand-in for ShapeConstraintLayout of lygttpod/SuperTextView (com.allen.library), not on the reachable registries.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.allen.library.helper.ShapeBuilder

class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * XML shape attributes are not read here, unlike the library, which applies them when the view
     * is created.
     */
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
