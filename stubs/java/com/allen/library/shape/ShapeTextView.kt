// Stand-in for ShapeTextView of lygttpod/SuperTextView (com.allen.library), not on the reachable registries.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.helper.ShapeBuilder

class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * XML shape attributes are not read here, unlike the library, which applies them on creation.
     */
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
