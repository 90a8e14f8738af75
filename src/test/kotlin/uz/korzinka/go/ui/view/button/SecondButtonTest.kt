/*
 * Measures SecondButton with both of its texts set and checks that the primary and secondary
 * lines, its first two children, add up exactly to the button's height.
 */
package uz.korzinka.go.ui.view.button

import android.view.ContextThemeWrapper
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class SecondButtonTest {

    @Test
    fun itsTwoLinesShareTheButtonsFixedHeight() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = SecondButton(context, Robolectric.buildAttributeSet().build())
        button.setSecondaryText("Until 31.12")
        button.setText("Use voucher")

        // The width is fixed at 1080 px and the height is unspecified, so the button chooses its
        // own height.
        button.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        assertEquals(button.measuredHeight, button.getChildAt(0).measuredHeight + button.getChildAt(1).measuredHeight)
    }
}
