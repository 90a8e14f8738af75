package app.mapping.state

import app.balance.LoyaltyState
import app.balance.StoresIntent
import app.card.qr.QrRouter.Configuration
import app.webpage2.ComponentScope

/** Maps the QR main store's labels to its web page router: a tag's page, or none after a reset. */
fun toCardEffect(label: LoyaltyState): CardEffect = CardEffect(
    when (label) {
        is LoyaltyState.Token -> Configuration.Tagged(label.token)
        is LoyaltyState.Clear -> Configuration.Home
        else -> null
    }
)

class CardEffect(val effect: Configuration?)

/** A finished web page resets the QR main store, which closes the page. */
fun toEmptyState(event: ComponentScope.Event): EmptyState = EmptyState(
    when (event) {
        is ComponentScope.Event.Finished -> StoresIntent.Reset
    }
)

class EmptyState(val state: StoresIntent)
