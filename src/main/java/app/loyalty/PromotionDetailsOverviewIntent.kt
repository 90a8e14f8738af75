package app.loyalty

/** What the code page's bootstrapper ([ResendCodeViewModel]) tells its executor. */
sealed interface PromotionDetailsOverviewIntent {
    /** The code send limit is still running. */
    object ActivateCard : PromotionDetailsOverviewIntent
    class ChildConfig(val isFinished: Boolean, val timeText: String) : PromotionDetailsOverviewIntent
}
