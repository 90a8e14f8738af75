/*
 * Inflates the settings layout under the app theme and checks its nesting and the card's balance
 * display. The root is the router layout, and the card sits two levels under its content view.
 * updateBalance splits an amount into a sum and cents.
 */
package app.ui.settings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class SettingsBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun theSettingsLayoutHoldsTheCardAndItsControlsInsideTheRouterOverlay() {
        val binding = SettingsBinding.inflate(LayoutInflater.from(context), null, false)

        assertSame(binding.root, binding.routerLayout)
        // The card's parent's parent must be the router's content view, so adding or removing a
        // wrapper layer fails this.
        assertSame(binding.routerLayout.contentView, (binding.brariRa.parent as View).parent)
    }

    @Test
    fun theCardSplitsTheBalanceIntoSumsAndCents() {
        val card = SettingsBinding.inflate(LayoutInflater.from(context), null, false).brariRa

        // Worked case: 1250.50 shows as 1250 in balance and ,50 in cents.
        card.updateBalance("1250.50", true)

        val balance = card.findViewById<TextView>(R.id.balance)
        val cents = card.findViewById<TextView>(R.id.cents)
        assertEquals("1250", balance.text.toString())
        assertEquals(",50", cents.text.toString())
        // An amount with no fraction leaves nothing for cents, which is then hidden.
        card.updateBalance("1250", true)
        assertEquals(View.GONE, cents.visibility)
    }
}
