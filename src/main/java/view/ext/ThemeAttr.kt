/*
 * Looks up a theme attribute, following references, and returns its resource id, or 0 if none.
 */
package view.ext

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

fun View.resolveAttributeResId(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.resourceId
}
