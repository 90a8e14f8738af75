package feedback.details

/**
 * What the feedback details page asks of its store: [Load] shows the answer's images and
 * [Refresh] the message's images, each opened at image [id] (the tapped image's position).
 */
sealed interface LoyaltyIntent {
    class Load(val id: Int) : LoyaltyIntent
    class Refresh(val id: Int) : LoyaltyIntent
}
