package addbankcard.otp

/** Labels of the code store: back to the card form (StackConfig), or the card was confirmed and saved. */
sealed interface LoyaltyEffect {
    object StackConfig : LoyaltyEffect
    object CardSaved : LoyaltyEffect
}
