package app.melrodor

/**
 * What the bonus description screen asks of its store.
 */
sealed interface MelroDorIntent {
    object Load : MelroDorIntent
}
