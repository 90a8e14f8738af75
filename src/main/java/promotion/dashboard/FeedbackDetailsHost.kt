package promotion.dashboard

/** What the dashboard's executor publishes to its host. */
sealed interface FeedbackDetailsHost {
    object BlockReplaced : FeedbackDetailsHost
    class ItemRemoved(val index: Int) : FeedbackDetailsHost
}
