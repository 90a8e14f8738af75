package app.changephone.otp

/** The phone change code screen's labels: the screen is left ([Retry]) or the number changed ([Complete]). */
sealed interface LoyaltyEffect {
    object Retry : LoyaltyEffect
    object Complete : LoyaltyEffect
}
