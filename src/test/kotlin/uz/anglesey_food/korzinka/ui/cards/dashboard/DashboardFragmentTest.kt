/*
 * Runs formatNumber on a DashboardFragment built with no host, as a JVM test without Robolectric.
 * Whole parts are grouped by thousands with a space, and a present fraction is kept as given. A
 * missing fraction becomes ".00", and blocked, invalid or empty input gives ("0", ".00").
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import org.junit.Assert.assertEquals
import org.junit.Test
import uz.anglesey_food.korzinka.room.entity.CardStatus

/** How the dashboard header splits an amount into its whole and fractional parts. */
class DashboardFragmentTest {

    private val fragment = DashboardFragment()

    @Test
    fun activeAmountsAreGroupedAndBlockedOrInvalidShowZero() {
        assertEquals(Pair("1 500", ".5"), fragment.formatNumber("1500.5", CardStatus.Active))
        assertEquals(Pair("950", ".00"), fragment.formatNumber("950", CardStatus.Active))
        assertEquals(Pair("0", ".00"), fragment.formatNumber("1500.5", CardStatus.Blocked))
        assertEquals(Pair("0", ".00"), fragment.formatNumber("1500.5", CardStatus.Invalid))
        assertEquals(Pair("0", ".00"), fragment.formatNumber("", CardStatus.Active))
    }
}
