/*
 * Small helpers for views, text and colors; colors come from the App instance's context and sizes
 * from the system's display metrics.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovia.sweety.App
import kotlin.math.roundToInt

fun View.setThrottleClick(interval: Long = 500L, block: (View) -> Unit) {
    // Starting at -interval lets the first click through. With 500 ms, clicks at 1000, 1300 and
    // 1600 ms run, are dropped, and run again, since the gaps from the last accepted click are 300
    // and 600 ms.
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

fun TextView.setDrawableStart(@DrawableRes id: Int) {
    val d = compoundDrawablesRelative
    // Indices 1 to 3 are top, end and bottom, which are kept as they were.
    setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, id), d[1], d[2], d[3])
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * Any string that Color.parseColor rejects yields TRANSPARENT instead of an exception.
 */
fun String.toColorOrDefault(): Int = runCatching { Color.parseColor(this) }.getOrDefault(Color.TRANSPARENT)

fun resColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.getInstance(), id)

/**
 * Uses the system's display metrics and rounds to the nearest pixel.
 */
fun spToPx(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
