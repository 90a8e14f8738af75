/*
 * Drives TextInput under Robolectric as a user would. Each view is built from an empty attribute
 * set under the app theme, and typeChars feeds its inner EditText one character at a time, so
 * every keystroke passes through the mask. A recording ResultCallback keeps each (success, digits,
 * masked) report, and the checks read the last one.
 */
package uz.korzinka.go.ui.view.input

import android.text.InputType
import android.view.ContextThemeWrapper
import android.widget.EditText
import masks.InputMask
import masks.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class TextInputTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class Results : ResultCallback {
        val calls = mutableListOf<Triple<Boolean, String, String>>()
        override fun onResult(success: Boolean, digits: String, masked: String) {
            calls += Triple(success, digits, masked)
        }
    }

    private fun input() = TextInput(context, Robolectric.buildAttributeSet().build())

    private fun TextInput.typeChars(chars: String) {
        val edit = findViewById<EditText>(android.R.id.edit)
        // selectionEnd is -1 while the field has no cursor, and Editable.insert rejects that
        // index, so it is clamped to 0.
        chars.forEach { edit.text.insert(edit.selectionEnd.coerceAtLeast(0), it.toString()) }
    }

    @Test
    fun phoneMaskFormatsTypedDigitsBehindTheCountryCode() {
        val input = input()
        val results = Results()
        input.setInputMask(InputMask.PhoneMask, results)

        // The phone watcher starts the field with the country code.
        assertEquals("+998", input.text)
        // Nine digits after the 998 code make the full 12, so the last report is a success whose
        // digits include the code.
        input.typeChars("901234567")

        assertEquals("+998 90 123-45-67", input.text)
        assertEquals(Triple(true, "998901234567", "+998 90 123-45-67"), results.calls.last())
    }

    @Test
    fun dateMaskPutsInTheDotsAndDropsAnImpossibleMonth() {
        val input = input()
        val results = Results()
        input.setInputMask(InputMask.DateMask, results)

        input.typeChars("3105")
        assertEquals("31.05", input.text)
        // A day and month alone are not a complete date, so the mask does not report success yet.
        assertFalse(results.calls.last().first)

        // A month can't start with 5: the digit is dropped.
        val other = input()
        other.setInputMask(InputMask.DateMask, Results())
        other.typeChars("125")
        assertEquals("12.", other.text)

        // Typing goes on in the first field, which still shows 31.05. The year completes the date,
        // and the report turns successful.
        input.typeChars("1990")
        assertEquals("31.05.1990", input.text)
        assertEquals(Triple(true, "31051990", "31.05.1990"), results.calls.last())
    }

    @Test
    fun aSecondPhoneMaskLeavesTheFirstListenerUnheard() {
        val input = input()
        val first = Results()
        input.setInputMask(InputMask.PhoneMask, first)
        val second = Results()
        input.setInputMask(InputMask.PhoneMask, second)
        // The first callback may already have heard the initial +998, so from here on only the
        // second one may be called.
        val heard = first.calls.size

        input.typeChars("901234567")

        assertEquals(heard, first.calls.size)
        assertEquals(Triple(true, "998901234567", "+998 90 123-45-67"), second.calls.last())
    }

    @Test
    fun aNumberGivenWithItsCountryCodeLosesOnlyTheLeadingCode() {
        val input = TextInput(context, Robolectric.buildAttributeSet().addAttribute(R.attr.prefixText, "+998").build())
        input.inputType = InputType.TYPE_CLASS_NUMBER

        // The number itself holds 998 too: 90 199 81 23.
        input.text = "998901998123"

        // Only the leading 998 that repeats the prefix is cut: 998901998123 keeps its inner 998
        // and becomes 901998123.
        assertEquals("901998123", input.text)
    }

    @Test
    fun errorShowsItsLabelAndClearingHidesIt() {
        val input = input()
        val label = input.findViewById<android.view.View>(android.R.id.text1)

        input.error = "wrong"
        assertEquals(android.view.View.VISIBLE, label.visibility)
        input.error = null
        // Clearing hides the label as INVISIBLE, not GONE, so it still takes its space; setting
        // the error put no text into the field.
        assertEquals(android.view.View.INVISIBLE, label.visibility)
        assertTrue(input.text.isNullOrEmpty())
    }
}
