package app.cardcreate.intro

/** What the intro store reports to its host. */
sealed interface CardCreateIntroResult {
    object Started : CardCreateIntroResult

    object Stopped : CardCreateIntroResult
}
