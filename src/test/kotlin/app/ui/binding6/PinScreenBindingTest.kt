/*
 * Inflates the PIN screen layout in the app theme and checks its keypad: tapped digit keys reach
 * the listener in order, and the back key stays hidden until it is shown.
 */
package app.ui.binding6

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class PinScreenBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val binding = PinScreenBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Depth-first search for the first TextView whose text is the digit; buttons match too, since
     * they are TextViews, and null means no key shows that digit.
     */
    private fun View.digitKey(digit: Int): TextView? = when (this) {
        is TextView -> takeIf { text == digit.toString() }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).digitKey(digit) }
        else -> null
    }

    @Test
    fun theKeypadHandsEachTappedDigitToTheScreen() {
        val digits = mutableListOf<Int>()
        binding.keypad.setDigitListener { digits += it }

        // The !! fails the test with a NullPointerException if no key shows the digit.
        binding.keypad.digitKey(5)!!.performClick()
        binding.keypad.digitKey(0)!!.performClick()

        assertEquals(listOf(5, 0), digits)
    }

    @Test
    fun theIconKeysStayHiddenUntilTheScreenShowsThem() {
        // Every child of the keypad is cast to ViewGroup, and the last one is taken as the icon
        // row.
        val icons = (0 until binding.keypad.childCount)
            .map { binding.keypad.getChildAt(it) as ViewGroup }
            .last()
        // The back key is the first child of the icon row's third cell.
        val back = (icons.getChildAt(2) as ViewGroup).getChildAt(0)
        assertFalse(back.visibility == View.VISIBLE)

        binding.keypad.setBackPressVisible(true)

        assertTrue(back.visibility == View.VISIBLE)
    }
}
