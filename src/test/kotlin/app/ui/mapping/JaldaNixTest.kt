/*
 * Exercises the extension mappers that turn outputs of the home's children into PaymentEvent
 * values held in a state field. The children are settings items, screen intents, checkout intents
 * and commands, card-details states and menu items. The first test checks the fields each mapped
 * event copies. The second checks which outputs map to shared singleton events and which give a
 * null state.
 */
package app.ui.mapping

import app.checkin.PaymentEvent
import app.home.Checkout
import app.home.SubmitCardNumberCommand
import app.loyalty.detail.CardDetailsContract
import app.screen2.ScreenComponent
import checkout.CheckoutContract
import deal.MenuListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import rating.RatingSource
import settings2.SettingsView

/** What the home's children tell it becomes the home store's events; what it has none for is dropped. */
class JaldaNixTest {

    @Test
    fun childOutputsCarryTheirFieldsIntoHomeEvents() {
        val link = SettingsView.Item.MarketLink("Chilonzor market", "https://example.org/m/1")
            .toSettingsItemSource().state as PaymentEvent.MarketLink
        assertEquals("Chilonzor market", link.marketName)
        assertEquals("https://example.org/m/1", link.url)

        // The arguments are positional: check id, card number, timestamp, then market name. The
        // single list assert below checks all four in that order.
        val check = ScreenComponent.Intent2.SubmitCardWithMarket("c1", "8600", 42L, "Chilonzor")
            .toScreenIntentSource().state as PaymentEvent.TimedCardCheck
        assertEquals(listOf("c1", "8600", 42L, "Chilonzor"), listOf(check.checkId, check.cardNumber, check.timestamp, check.marketName))

        // The review popup's choice is the rating, from the popup.
        val rated = CheckoutContract.CheckoutIntent.SelectIntent(index = 4, checkId = "c2", cardNumber = "9860")
            .toCheckoutIntentSource().state as PaymentEvent.CardCheck
        assertEquals(4, rated.rating)
        assertEquals(RatingSource.POPUP, rated.ratingSource)

        val typed = SubmitCardNumberCommand("8600").toCheckoutCommandSource().state as PaymentEvent.CardEvent.CardNumberSubmitted
        assertEquals("8600", typed.cardNumber)
    }

    @Test
    fun outputsTheHomeHasNoEventForAreDropped() {
        assertSame(PaymentEvent.IdentityConfirmed, CardDetailsContract.State.Loading.toCardDetailsSource().state)
        assertNull(CardDetailsContract.State.Error.toCardDetailsSource().state)

        assertSame(PaymentEvent.Exit, MenuListener.Item4.toMenuItemSource().state)
        // A receiver that is no menu item, here a plain string, maps to a null state instead of
        // failing.
        assertNull("not a menu item".toMenuItemSource().state)
        // Anonymous implementations of the interfaces are outputs no mapping branch matches, so
        // they fall through to null.
        assertNull(object : ScreenComponent.Intent2 {}.toScreenIntentSource().state)
        assertNull(object : Checkout.Command {}.toCheckoutCommandSource().state)
    }
}
