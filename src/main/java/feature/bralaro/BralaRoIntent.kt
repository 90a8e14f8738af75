package feature.bralaro

/** What the tax cashback settings menu asks of its store. */
sealed interface BralaRoIntent {
    /** Back while the delete confirmation shows, or the confirmation left. */
    object Back : BralaRoIntent

    /** Change the phone number. */
    object Retry : BralaRoIntent

    /** Delete the tax cashback (asks for confirmation). */
    object Close : BralaRoIntent

    /** Leave the settings (also once the cashback is deleted). */
    object Dismiss : BralaRoIntent
}

/** The menu store dispatches no message. */
sealed interface BralaRoMessage
