/*
 * Keeps the first two characters a valid month from 01 to 12. It then tells the listener whether
 * the text has reached five characters, along with the digits and the full text.
 */
package app.input.formatting

import android.text.Editable
import android.text.TextWatcher
import masks.ResultCallback

class ExpiryInputWatcher(
    private val listener: ResultCallback,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) return

        val monthFirst2Digit = s[0].digitToInt()

        if (monthFirst2Digit > 1) {
            // A lone digit from 2 to 9 is dropped. With more text, the first character becomes 0,
            // so 34 turns into 04.
            if (s.length == 1) s.delete(0, 1) else s.replace(0, 1, "0")
        }

        if (s.length == 2 && s[0] == '1' && s[1].digitToInt() > 2)
            s.delete(1, 2)

        val isComplete = s.length == 5
        val digits = s.filter { it.isDigit() }.toString()
        listener.onResult(isComplete, digits, s.toString())
    }
}
