package calbenor

/**
 * The permission requester's messages to its reducer: [Dismiss] marks the permission asked once,
 * [ShowDescription] shows why it is needed.
 */
sealed interface LoyaltyIntent {
    object Dismiss : LoyaltyIntent
    object ShowDescription : LoyaltyIntent
}
