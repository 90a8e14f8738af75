package app.melrodor

/**
 * The bonus description store's state; nothing reduces it, so it stays Exhausted.
 */
sealed class FeatureState {
    object Exhausted : FeatureState()
}
