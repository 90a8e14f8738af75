package app.norvitec

/**
 * The card status code screen's labels: the screen is left ([ResendCodeRequested], on the
 * ResendCodeClick intent) or the card's new status is confirmed ([CardLoaded]).
 */
sealed interface LoyaltyEffect {
    object ResendCodeRequested : LoyaltyEffect
    object CardLoaded : LoyaltyEffect
}
