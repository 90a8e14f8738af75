/*
 * Checks two input watchers by running afterTextChanged once over an editable that holds a whole
 * typed string. Each check then reads back the text the watcher left in the editable, along with
 * the last result it reported to a ResultCallback. The expiry watcher mends or drops a leading
 * month digit and reports success on a full date. The card number watcher drops a trailing space
 * and reports completeness only at the full grouped length.
 */
package app.input.formatting

import android.text.SpannableStringBuilder
import masks.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputWatchersTest {

    /**
     * Overwrites the triple on every call, so assertions see only the watcher's latest report
     * (success, bare digits, masked text).
     */
    private class Last : ResultCallback {
        var result: Triple<Boolean, String, String>? = null
        override fun onResult(success: Boolean, digits: String, masked: String) {
            result = Triple(success, digits, masked)
        }
    }

    /**
     * One call per string, with no keystroke replay; the watcher edits the editable in place,
     * which is why its text is returned.
     */
    private fun type(watcher: android.text.TextWatcher, text: String): String {
        val editable = SpannableStringBuilder(text)
        watcher.afterTextChanged(editable)
        return editable.toString()
    }

    @Test
    fun expiryMonthThatCannotStartSoIsMendedOrDropped() {
        val last = Last()
        val watcher = ExpiryInputWatcher(last)
        assertEquals("", type(watcher, "5"))
        assertEquals("04", type(watcher, "54"))
        assertEquals("1", type(watcher, "13"))
        assertEquals("12/28", type(watcher, "12/28"))
        assertEquals(Triple(true, "1228", "12/28"), last.result)
    }

    @Test
    fun cardNumberLosesTrailingSeparatorAndIsCompleteAtNineteenCharacters() {
        val last = Last()
        val watcher = CardNumberWatcher(last)
        assertEquals("8600 1234", type(watcher, "8600 1234 "))
        assertEquals(Triple(false, "86001234", "8600 1234"), last.result)
        type(watcher, "8600 1234 5678 9012")
        assertEquals(Triple(true, "8600123456789012", "8600 1234 5678 9012"), last.result)
    }
}
