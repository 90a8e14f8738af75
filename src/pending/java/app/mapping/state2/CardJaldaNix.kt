package app.mapping.state2

import app.balance.LoyaltyState
import app.card.qr.QrCardRouter.Configuration
import app.data.model.CardType

/**
 * Maps the QR main store's labels to the child its primary router shows: the card lists, the
 * add-card offers, the Visa/Mastercard form for such a card type; Loading closes the child. Other
 * labels leave the router as it is.
 */
object CardJaldaNix {

    fun toCardState(label: LoyaltyState): CardState = CardState(
        when (label) {
            is LoyaltyState.Loading -> Configuration.DefaultConfig
            is LoyaltyState.Cards -> Configuration.VeldaNoSelect(label.cardItem)
            is LoyaltyState.LoyalCards -> Configuration.CalreVanSelect(label.norviTec)
            is LoyaltyState.Empty -> Configuration.NortaLioDebitCard
            is LoyaltyState.NoLoyalCards -> Configuration.NortaLioNorviTec
            is LoyaltyState.Selected ->
                if (label.value == CardType.VISA || label.value == CardType.MASTERCARD) Configuration.AddBankCardVisaMaster else null
            else -> null
        }
    )

    class CardState(val value: Configuration?)
}
