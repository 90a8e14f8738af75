package promotion.norvitec

/** The add-card prompt's two answers, as its node sends them. */
sealed interface NorviTecIntent {
    object Submit : NorviTecIntent

    object Cancel : NorviTecIntent
}
