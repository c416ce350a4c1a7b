/*
 * buildSpan runs a block on a fresh SpanBuilder and returns its SpannableStringBuilder.
 * appendStyled collects spans from a SpanStyle and applies each one over just the appended text,
 * and appendSegment appends a nested build together with its spans.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

class SpanBuilder {
    internal val out = SpannableStringBuilder()
}

class SpanStyle {
    internal val spans = ArrayList<Any>()

    fun color(@ColorInt value: Int) {
        spans += ForegroundColorSpan(value)
    }

    fun textSize(px: Int) {
        spans += AbsoluteSizeSpan(px)
    }

    /** The text keeps its own color and gets no underline; callers set LinkMovementMethod. */
    fun onClick(block: () -> Unit) {
        spans += object : ClickableSpan() {
            override fun onClick(widget: View) = block()
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
    }
}

fun buildSpan(block: SpanBuilder.() -> Unit): CharSequence = SpanBuilder().apply(block).out

fun SpanBuilder.appendText(text: CharSequence) {
    out.append(text)
}

fun SpanBuilder.appendStyled(text: CharSequence, style: SpanStyle.() -> Unit) {
    // start is taken before appending: with "Agree " already in out, appending "Terms" styles
    // positions 6 to 11.
    val start = out.length
    out.append(text)
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the style.
    SpanStyle().apply(style).spans.forEach { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun SpanBuilder.appendSegment(block: SpanBuilder.() -> Unit) {
    out.append(buildSpan(block))
}
