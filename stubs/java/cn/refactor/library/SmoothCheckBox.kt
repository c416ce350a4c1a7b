// Stand-in for SmoothCheckBox (cn.refactor.library), not on the reachable registries: a plain check box.
package cn.refactor.library

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class SmoothCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    /**
     * The animate flag is ignored and the state changes at once, whereas the library animates the
     * check when it is true.
     */
    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
    }
}
