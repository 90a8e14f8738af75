/*
 * Labels are one-shot outputs of the store, separate from its state. Object labels carry no data,
 * while the class labels carry what the listener needs, such as a chosen card, a card type, a
 * phone string or a device name.
 */
package app.balance

import app.data.model.CardType
import app.model7.BrariRaItem
import app.model7.CardItem
import app.model7.NorviTecItem
import web.tag.WebPageTag

/** The labels the QR main store publishes: its routers and its output follow them. */
sealed interface LoyaltyState {
    object Loading : LoyaltyState
    object Refreshing : LoyaltyState
    object Reload : LoyaltyState
    object Clear : LoyaltyState
    object Done : LoyaltyState
    object Empty : LoyaltyState
    object NoLoyalCards : LoyaltyState
    object Cancelled : LoyaltyState
    object Stopped : LoyaltyState
    object Unlock : LoyaltyState
    object Error : LoyaltyState
    object Pending : LoyaltyState
    class Data(val value: BrariRaItem) : LoyaltyState
    /**
     * photo can be null. The token here is a web page tag, not the string token that the state
     * keeps.
     */
    class Token(val token: WebPageTag, val photo: String?) : LoyaltyState
    class Selected(val value: CardType) : LoyaltyState
    class TokenFetched(val phone: String) : LoyaltyState
    class Cards(val cardItem: CardItem?) : LoyaltyState
    class LoyalCards(val norviTec: NorviTecItem?) : LoyaltyState
    class CardDeleted(val deviceName: String) : LoyaltyState
}
