package app.mapping.state2

import app.balance.LoyaltyState
import app.card.qr.RouterScreen.RouterEvents

/**
 * Maps the QR main store's labels that leave the QR main to the event the QR screen takes: a
 * deleted SelriRen card's code request goes out with its phone; other labels send nothing.
 */
object SingleStateMapper {

    fun toCardKind(label: LoyaltyState): CardKind = CardKind(
        when (label) {
            is LoyaltyState.Cancelled -> RouterEvents.EventBack
            is LoyaltyState.Unlock -> RouterEvents.EventClose
            is LoyaltyState.Error -> RouterEvents.EventOpen
            is LoyaltyState.CardDeleted -> RouterEvents.EventCall(label.deviceName)
            is LoyaltyState.Pending -> RouterEvents.EventRefresh
            is LoyaltyState.Stopped -> RouterEvents.EventDismiss
            is LoyaltyState.Reload -> RouterEvents.EventReset
            else -> null
        }
    )

    class CardKind(val event: RouterEvents?)
}
