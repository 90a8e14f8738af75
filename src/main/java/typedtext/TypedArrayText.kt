package typedtext

import android.content.Context
import android.content.res.TypedArray

/**
 * The text of the attribute at [index]: a string resource given as `@string/...` is read through
 * [context], a literal string is returned as it is, and an unset attribute gives null.
 */
fun TypedArray.getStringOrResId(index: Int, context: Context): String? {
    val resId = getResourceId(index, 0)
    return if (resId != 0) context.getString(resId) else getString(index)
}
