package unnamed

import android.app.Application
import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun View.setThrottleClick(interval: Long = 500L, block: (View) -> Unit) {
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
    setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, id), d[1], d[2], d[3])
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun String.toColorOrDefault(): Int = runCatching { Color.parseColor(this) }.getOrDefault(Color.TRANSPARENT)

fun resColor(@ColorRes id: Int): Int {
    val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    return ContextCompat.getColor(app, id)
}

val Int.dp: Int get() = com.privovia.sweety.util.dp(this)

fun spToPx(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).roundToInt()

object DisplayUtil {
    fun dp2px(value: Int): Int = com.privovia.sweety.util.dp(value)
}

object DimensionKt {
    fun dp(value: Int): Int = com.privovia.sweety.util.dp(value)
}
