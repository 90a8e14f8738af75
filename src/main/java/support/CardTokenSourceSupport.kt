package support

/** What FeatureEnabledPolicy offers the screens and stores that ask for it. */
interface CardTokenSourceSupport {
    fun isEnabled(): Boolean

    fun enable(): Unit
}
