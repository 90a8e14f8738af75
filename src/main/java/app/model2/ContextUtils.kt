/*
 * Context extensions that read a value from the current theme attribute and put plain text on the
 * system clipboard.
 */
package app.model2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue

fun Context.resolveThemeColor(attrId: Int): Int {
    val typedValue = TypedValue()
    val theme = this.theme
    // With resolveRefs true, references are followed so that data holds the final value rather
    // than a reference id.
    theme.resolveAttribute(attrId, typedValue, /* resolveRefs = */ true)
    return typedValue.data
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is created with a null label and holds only the given text.
    val clip = ClipData.newPlainText(null, text)
    clipboard.setPrimaryClip(clip)
}
