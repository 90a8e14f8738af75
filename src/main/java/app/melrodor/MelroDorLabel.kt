package app.melrodor

/**
 * One-off events of the bonus description store.
 */
sealed interface MelroDorLabel {
    object Loading : MelroDorLabel
}
