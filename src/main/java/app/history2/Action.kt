package app.history2

/** The pay account's history store's bootstrap actions. */
sealed interface Action {
    /** Loads the whole history when the store starts. */
    object Reset : Action
}
