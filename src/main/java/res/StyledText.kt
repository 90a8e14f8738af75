package res

import android.content.Context
import android.content.res.TypedArray

/**
 * The text of the attribute at [index] of [typedArray]: a string resource is read through
 * [context], a literal string is returned as it is, and an unset attribute gives null.
 */
fun getStyledText(typedArray: TypedArray, index: Int, context: Context): String? {
    val resId = typedArray.getResourceId(index, 0)
    return if (resId != 0) context.getString(resId) else typedArray.getString(index)
}
