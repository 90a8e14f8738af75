/*
 * Removes a trailing space after each edit, then tells the listener whether the text is 23
 * characters long, along with its digits alone and the full text.
 */
package app.input.formatting

import android.text.Editable
import android.text.TextWatcher
import masks.ResultCallback

class DigitsInputWatcher(
    private val listener: ResultCallback,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) return

        if (s.last() == ' ') s.delete(s.lastIndex, s.length)

        // The length counts every character, spaces included, while only digits go into the digits
        // string.
        val isComplete = s.length == 23
        val digits = s.filter { it.isDigit() }.toString()
        listener.onResult(isComplete, digits, s.toString())
    }
}
