package app.norvitec

/**
 * The card status code screen's actions, from its bootstrapper ([StoresIntent]): a countdown tick,
 * and the send limit still running when the screen opens.
 */
sealed interface PromotionDetailsOverviewIntent {
    class CodeExpired(val isFinished: Boolean, val time: String) : PromotionDetailsOverviewIntent
    object CodeResent : PromotionDetailsOverviewIntent
}
