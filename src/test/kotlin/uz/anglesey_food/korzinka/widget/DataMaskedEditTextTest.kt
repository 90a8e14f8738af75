/*
 * Builds a DataMaskedEditText under a Material light theme and checks its inner date field and its
 * hint. The field keeps the cursor at the end, both after text is set and after a move to the
 * start. setHintSpan completes typed text with the rest of the mask.
 */
package uz.anglesey_food.korzinka.widget

import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.anglesey_food.korzinka.R

@RunWith(RobolectricTestRunner::class)
class DataMaskedEditTextTest {

    /**
     * Material widgets need a Material theme in their context, so the application context is
     * wrapped in one.
     */
    private fun view() = DataMaskedEditText(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )

    @Test
    fun typedDigitsGetTheDateMaskAndTheCursorStaysAtTheEnd() {
        val v = view()
        val et = v.findViewById<BlockedSelectionEditText>(R.id.et_date_of_birth)
        et.setText("01022000")
        val text = et.text.toString()
        assertEquals(text.length, et.selectionStart)
        et.setSelection(0)
        assertEquals(text.length, et.selectionStart)
    }

    @Test
    fun hintShowsTheRestOfTheMask() {
        val v = view()
        assertEquals("01.MM.YYYY", v.setHintSpan("01", v.context).toString())
        // "01.02.20001" is eleven characters, one more than the ten of "01.MM.YYYY", and yields an
        // empty hint.
        assertEquals("", v.setHintSpan("01.02.20001", v.context).toString())
    }
}
