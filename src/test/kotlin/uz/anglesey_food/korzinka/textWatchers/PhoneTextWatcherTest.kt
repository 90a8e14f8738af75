/*
 * Checks two input watchers on plain EditText views under Robolectric, plus the phone watcher's
 * static getFinalPhone. The phone watcher turns twelve digits into the grouped +998 form.
 * getFinalPhone falls back to the +998 prefix for a foreign or short number, and the only-text
 * watcher strips digits. Each watcher is attached before setText, so it sees the whole string as
 * one change.
 */
package uz.anglesey_food.korzinka.textWatchers

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhoneTextWatcherTest {

    @Test
    fun typedNumberIsFormattedInTheField() {
        val et = EditText(RuntimeEnvironment.getApplication())
        et.addTextChangedListener(PhoneTextWatcher(null, et))
        et.setText("998901234567")
        assertEquals("+998(90) 123-45-67", et.text.toString())
    }

    @Test
    fun foreignOrShortInputFallsBackToUzbekCode() {
        assertEquals("+998", PhoneTextWatcher.getFinalPhone("+7"))
        // The expected value keeps 234567, the last six of the nine digits, grouped as (23) 4567.
        assertEquals("+998(23) 4567", PhoneTextWatcher.getFinalPhone("901234567"))
    }

    @Test
    fun onlyTextWatcherDropsDigits() {
        val et = EditText(RuntimeEnvironment.getApplication())
        et.addTextChangedListener(OnlyTextWatcher(com.google.android.material.textfield.TextInputLayout(
            android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents)), et))
        et.setText("Ali-1 Va2li")
        // Only the digits go; the hyphen and the space stay where they were.
        assertEquals("Ali- Vali", et.text.toString())
    }
}
