package cardorder

/** What the card order screen asks of its store. */
sealed interface LoyaltyIntent {
    /** A card dragged from position [from] to position [to]. */
    class Move(val from: Int, val to: Int) : LoyaltyIntent

    /** Keep the cards in their current order. */
    object Save : LoyaltyIntent
}
