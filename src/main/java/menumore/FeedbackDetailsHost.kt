package menumore

/**
 * Where the "more" menu sends the user next; the menu's host opens it.
 */
sealed interface FeedbackDetailsHost {
    object Feedback : FeedbackDetailsHost
    object VelveVel : FeedbackDetailsHost
    object Help : FeedbackDetailsHost
    object TopUp : FeedbackDetailsHost
    object Voucher : FeedbackDetailsHost
    object Card : FeedbackDetailsHost
    object Browser : FeedbackDetailsHost
    object Close : FeedbackDetailsHost
}
