/*
 * Checks each newly typed character of a date field against its position and deletes it if it is
 * out of range. It then tells the listener whether the text has reached 10 characters, along with
 * the digits and the full text.
 */
package app.input.formatting

import android.text.Editable
import android.text.TextWatcher
import masks.ResultCallback

class DateInputWatcher(
    private val listener: ResultCallback,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) return

        // The first day digit may only be 0 to 3, so a lone 5 is removed.
        if (s.length == 1 && s[0].digitToInt() > 3)
            s.delete(0, 1)

        if (s.length == 2 && s[0] == '3' && s[1].digitToInt() > 1)
            s.delete(1, 2)

        // Index 3 is the first month digit and may be 0 or 1. After a 1, the next check allows
        // only 0 to 2, so 13 is refused.
        if (s.length == 4 && s[3].digitToInt() > 1)
            s.delete(3, 4)

        if (s.length == 5 && s[3] == '1' && s[4].digitToInt() > 2)
            s.delete(4, 5)

        // The year may start only with 19 or 20: a 1 must be followed by 9, and a 2 by 0.
        if (s.length == 7 && s[6] != '1' && s[6] != '2')
            s.delete(6, 7)

        if (s.length == 8 && ((s[6] == '1' && s[7].digitToInt() < 9) || (s[6] == '2' && s[7].digitToInt() > 0)))
            s.delete(7, 8)

        val isComplete = s.length == 10
        val digits = s.filter { it.isDigit() }.toString()
        listener.onResult(isComplete, digits, s.toString())
    }
}
