/*
 * A plain Dialog whose window background is cleared in init, before any content view is set.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** A dialog with a transparent window, so its content view's own shape shows. */
class ConfirmDialog(activity: Activity) : Dialog(activity) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
