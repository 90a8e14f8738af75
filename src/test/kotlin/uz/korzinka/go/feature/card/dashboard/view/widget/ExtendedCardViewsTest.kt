/*
 * Renders the two extended dashboard cards, the payment account and the loyalty card, from their
 * renderer objects and checks which parts show in each state, then sends both renderers through a
 * Parcel and back. Each test builds renderers with the private factories and passes them to
 * setItem on one view several times, reading children by id. The later calls therefore also check
 * that setItem hides parts that an earlier state showed.
 */
package uz.korzinka.go.feature.card.dashboard.view.widget

import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.data.model.CardBackground
import app.render.BrariRaViewRenderer
import app.render.NorviTecViewRenderer
import app.render.TransactionPoint
import carddashboard.Ids
import cards.FeedbackDetailsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import strings.OtpStrings
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.card.BrariRaView

@RunWith(RobolectricTestRunner::class)
class ExtendedCardViewsTest {

    /**
     * Lazy, so the activity is built only when a test first needs it; the wrapper lays AppTheme
     * over a set-up ComponentActivity.
     */
    private val context by lazy {
        ContextThemeWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), R.style.AppTheme)
    }

    /**
     * Fixes every renderer field except status, expansion and transaction rows; the error message
     * set here is what the UNKNOWN state is expected to show.
     */
    private fun account(status: BrariRaView.State, expanded: Boolean, points: List<TransactionPoint>) =
        BrariRaViewRenderer(
            balance = "1 200.50", cardNumber = "8600", isBalanceVisible = true, isExpandable = true,
            isExpanded = expanded, maskedPhoneNumber = "+998 90 *** ** 67", isMain = false,
            expiredDate = "12/27", status = status, errorMessage = "No connection", transactionPoints = points
        )

    /**
     * Only activity, expansion and birthday vary; uptMonthly and the single expiration point are
     * the values the expanded assertions read back.
     */
    private fun loyalty(active: Boolean, expanded: Boolean, birthday: Boolean) = NorviTecViewRenderer(
        accrued = "12,34", background = CardBackground.PINK, balance = "350.75", cardNumber = "100200",
        expirationPoints = listOf(NorviTecViewRenderer.ExpirationPoint("01.02", "15,00")),
        isActive = active, isBalanceVisible = true, isExpandable = true, isExpanded = expanded, isMain = true,
        maskedCardNumber = "**** 0200", monthPercentage = 40, quarterPercentage = 10, title = "Card",
        turnOverMonth = "100", turnOverQuarter = "300", uptMonthly = "1 250,50", uptQuarter = "2,0",
        birthday = birthday,
    )

    @Test
    fun paymentAccountShowsRowsWhenActiveAndItsActionAndFooterWhenBlocked() {
        val view = ExtendedBrariRaView(context, null)
        val point = TransactionPoint("Shop", "01.01", "-5 000")
        view.setItem(account(BrariRaView.State.ACTIVE, expanded = true, points = listOf(point)))
        val firstRow = view.findViewById<View>(FeedbackDetailsHost.first_row)
        assertTrue(firstRow.visibility == View.VISIBLE)
        assertTrue(view.findViewById<View>(FeedbackDetailsHost.second_row).visibility == View.GONE)
        assertTrue(view.findViewById<View>(FeedbackDetailsHost.left_frame).visibility == View.VISIBLE)

        // A BLOCKED account swaps the transaction area for the footer and shows the blocked action
        // and status texts from OtpStrings.
        view.setItem(account(BrariRaView.State.BLOCKED, expanded = true, points = emptyList()))
        val action = view.findViewById<TextView>(FeedbackDetailsHost.action_button)
        assertEquals(context.getString(OtpStrings.action_blocked), action.text.toString())
        val status = view.findViewById<TextView>(FeedbackDetailsHost.status_text)
        assertEquals(context.getString(OtpStrings.status_blocked), status.text.toString())
        assertTrue(view.findViewById<View>(FeedbackDetailsHost.footer_frame).visibility == View.VISIBLE)
        assertTrue(view.findViewById<View>(FeedbackDetailsHost.left_frame).visibility == View.GONE)

        // For UNKNOWN the action button is hidden and the status line falls back to the renderer's
        // errorMessage.
        view.setItem(account(BrariRaView.State.UNKNOWN, expanded = false, points = emptyList()))
        assertEquals(View.GONE, action.visibility)
        assertEquals("No connection", status.text.toString())
        assertEquals(View.VISIBLE, status.visibility)
    }

    @Test
    fun loyaltyCardShowsOnlyItsHeaderWhenCollapsedAndItsTabsWhenExpanded() {
        val view = ExtendedNorviTecView(context, null)
        view.setItem(loyalty(active = true, expanded = false, birthday = false))
        assertEquals(View.VISIBLE, view.findViewById<View>(Ids.headerTitle).visibility)
        assertEquals(View.GONE, view.findViewById<View>(Ids.contentContainer).visibility)

        view.setItem(loyalty(active = true, expanded = true, birthday = true))
        assertEquals(View.GONE, view.findViewById<View>(Ids.headerContainer).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(Ids.tabLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(Ids.detailsContainer).visibility)
        // uptMonthly "1 250,50" is split over two views: "1 250" before the comma and ",50" from
        // the comma on.
        assertEquals("1 250", view.findViewById<TextView>(Ids.numbersText).text.toString())
        assertEquals(",50", view.findViewById<TextView>(Ids.maskedNumberText).text.toString())
        // "15,00" is the amount of the only expiration point.
        assertEquals("15,00", view.findViewById<TextView>(Ids.valueText).text.toString())

        // An inactive, collapsed card shows the hint, and the tabs left visible by the previous
        // setItem must no longer be visible.
        view.setItem(loyalty(active = false, expanded = false, birthday = true))
        assertEquals(View.VISIBLE, view.findViewById<View>(Ids.collapsedHint).visibility)
        assertFalse(view.findViewById<View>(Ids.tabLayout).visibility == View.VISIBLE)
    }

    @Test
    fun renderersComeBackFromAParcelFieldForField() {
        // errorMessage is nulled so the parcel has to carry a null string as well as the enum
        // status and the point list.
        val renderer = account(BrariRaView.State.EXPIRED, expanded = true, points = listOf(TransactionPoint("A", "B", "C")))
            .copy(errorMessage = null)
        val parcel = Parcel.obtain()
        renderer.writeToParcel(parcel, 0)
        // Rewinds the parcel; without this, createFromParcel would start reading where writing
        // ended.
        parcel.setDataPosition(0)
        // Passing relies on the renderers' equals comparing every field, as a data class with copy
        // does.
        assertEquals(renderer, BrariRaViewRenderer.CREATOR.createFromParcel(parcel))

        val card = loyalty(active = true, expanded = false, birthday = true)
        val parcel2 = Parcel.obtain()
        card.writeToParcel(parcel2, 0)
        parcel2.setDataPosition(0)
        assertEquals(card, NorviTecViewRenderer.CREATOR.createFromParcel(parcel2))
    }
}
