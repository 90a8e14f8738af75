package blockcard.store

/** What the block-card dialog asks of its store: block the card, or close. */
sealed interface VelreRoEvent {
    object BlockRequested : VelreRoEvent
    object Dismiss : VelreRoEvent
}
