/*
 * TextView helpers for compound drawables, text appearance and underlining.
 */
package view.ext

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

fun TextView.setCompoundDrawables(
    @DrawableRes startDrawableResId: Int? = null,
    @DrawableRes topDrawableResId: Int? = null,
    @DrawableRes endDrawableResId: Int? = null,
    @DrawableRes bottomDrawableResId: Int? = null
) {
    // The slots come in relative order start, top, end, bottom. A null id keeps that slot's
    // drawable, so setCompoundDrawables(endDrawableResId = x) changes only the end icon.
    val currentDrawables = compoundDrawablesRelative
    var startDrawable: Drawable? = currentDrawables[0]
    var topDrawable: Drawable? = currentDrawables[1]
    var endDrawable: Drawable? = currentDrawables[2]
    var bottomDrawable: Drawable? = currentDrawables[3]

    // A resource that cannot be loaded keeps the current drawable.
    if (startDrawableResId != null) ContextCompat.getDrawable(context, startDrawableResId)?.let { startDrawable = it }
    if (topDrawableResId != null) ContextCompat.getDrawable(context, topDrawableResId)?.let { topDrawable = it }
    if (endDrawableResId != null) ContextCompat.getDrawable(context, endDrawableResId)?.let { endDrawable = it }
    if (bottomDrawableResId != null) ContextCompat.getDrawable(context, bottomDrawableResId)?.let { bottomDrawable = it }

    // Intrinsic bounds size each drawable to its own width and height, so callers need not set
    // bounds first.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        startDrawable, topDrawable, endDrawable, bottomDrawable
    )
}

fun TextView.setTextAppearanceRes(@StyleRes textAppearanceResId: Int) {
    // setTextAppearance(Int) exists only from API 23 on.
    setTextAppearance(textAppearanceResId)
}

fun TextView.applyUnderline() {
    // OR-ing keeps strike-through, antialias and any other flags already set; nothing here removes
    // an underline.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
