package cardorder

/** What the card order store tells once it is done. */
sealed interface LoyaltyEffect {
    /** The order was saved. */
    object Saved : LoyaltyEffect
}
