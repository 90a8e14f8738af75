package support

/** What CardEnabledPolicy offers the screens and stores that ask for it. */
interface CardPreference {
    fun setCardEnabled(enabled: Boolean): Unit

    fun isCardEnabled(): Boolean
}
