/*
 * Checks that a click on AdvantagesExpandableView's header switches its content between GONE and
 * VISIBLE, and that expansionListener hears only actual changes of state.
 */
package uz.korzinka.go.feature.loyalty.advantages.view

import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class AdvantagesExpandableViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun headerClicksToggleTheContentAndOnlyRealChangesReachTheListener() {
        val view = AdvantagesExpandableView(context)
        val changes = mutableListOf<Boolean>()
        view.expansionListener = { changes += it }
        val header = view.findViewById<View>(R.id.loyaltyAdvantages_expandable_header)
        val content = view.findViewById<View>(R.id.loyaltyAdvantages_expandable_content)

        assertEquals(View.GONE, content.visibility)
        header.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        // The view is already expanded after the first click, so this call must not notify: the
        // expected list holds no second true.
        view.setExpanded(true)
        // This second header click collapses the view and supplies the false.
        header.performClick()

        assertEquals(View.GONE, content.visibility)
        assertEquals(listOf(true, false), changes)
    }
}
