/*
 * Underlines its text and carries a string tag to tell spans apart.
 */
package app.text

import android.text.TextPaint
import android.text.style.CharacterStyle

class TaggedUnderlineSpan(
    val tag: String
) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.isUnderlineText = true
    }
}
