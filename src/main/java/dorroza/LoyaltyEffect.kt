package dorroza

/** What the bank card settings' store reports: where to go next, and the end of a save. */
sealed interface LoyaltyEffect {
    object Close : LoyaltyEffect
    object StackConfig : LoyaltyEffect
    class OpenUrl(val url: String) : LoyaltyEffect
    class CardNumberEffect(val cardNumber: String) : LoyaltyEffect
    class SingleCardCheck(val cardNumber: String, val isSingleCard: Boolean) : LoyaltyEffect
    class Finished(val cardNumber: String) : LoyaltyEffect
}
