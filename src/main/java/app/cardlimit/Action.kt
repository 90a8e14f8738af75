package app.cardlimit

/** What the card-limit store reports to its host. */
internal sealed interface Action {
    object Load : Action
}
