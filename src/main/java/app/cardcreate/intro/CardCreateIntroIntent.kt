package app.cardcreate.intro

/** What the card-create intro screen tells its store: shown, left, and time passed on it. */
sealed interface CardCreateIntroIntent {
    object Start : CardCreateIntroIntent

    object Stop : CardCreateIntroIntent

    /** [duration] is in milliseconds. */
    class Tick(val duration: Long) : CardCreateIntroIntent
}
