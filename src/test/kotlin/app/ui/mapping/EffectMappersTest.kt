/*
 * Checks what toEffect turns each CheckAction label into by reading the resulting effect's state.
 * The four router labels give a null state, Skip gives the shared start event, and DialPhone and
 * CheckDetails give events that copy the label's fields.
 */
package app.ui.mapping

import app.checkin.CheckAction
import app.home.Checkout
import rating.RatingSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** What the home store's labels tell the home screen's parent; router labels tell it nothing. */
class EffectMappersTest {

    @Test
    fun routerLabelsGiveNoEffectAndParentLabelsCarryTheirFields() {
        // Each of these four labels must map to an effect with no state at all.
        listOf(CheckAction.Success, CheckAction.Done, CheckAction.Start, CheckAction.Close)
            .forEach { assertNull(it.toEffect().state) }

        assertSame(Checkout.Event.StartEvent, CheckAction.Skip.toEffect().state)
        val call = CheckAction.DialPhone("+998901234567").toEffect().state as Checkout.Event.PhoneNumberEvent
        assertEquals("+998901234567", call.phoneNumber)

        // The field names change on the way: the label's date arrives as timestamp and its rate as
        // grade. The asserts below pin down that renaming.
        val check = CheckAction.CheckDetails(
            checkId = "c1", date = 42L, cardNumber = "8600", marketAddress = "Tashkent",
            positiveTags = listOf("fast"), negativeTags = emptyList(), rate = 5,
            ratingSource = RatingSource.values().first(),
        ).toEffect().state as Checkout.Event.CheckSubmitEvent
        assertEquals(42L, check.timestamp)
        assertEquals(5, check.grade)
        assertEquals(listOf("fast"), check.positiveTags)
        assertEquals(RatingSource.values().first(), check.ratingSource)
    }
}
