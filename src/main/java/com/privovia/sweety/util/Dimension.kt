/*
 * Converts dp to pixels with the system display density and rounds: at density 1.5, dp(3) gives 5.
 */
package com.privovia.sweety.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
