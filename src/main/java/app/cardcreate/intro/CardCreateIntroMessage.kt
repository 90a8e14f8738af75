package app.cardcreate.intro

/** The changes the intro executor makes to the screen's analytics state. */
sealed interface CardCreateIntroMessage {
    /** [time] is the new total in milliseconds. */
    class TimeSpent(val time: Long) : CardCreateIntroMessage

    object AnalyticsSent : CardCreateIntroMessage
}
