package support

/** What ShowcasePolicy offers the screens and stores that ask for it. */
interface ShowcaseSupport {
    fun advanceShowcase(enabled: Boolean): Unit

    fun isCatalogStep(): Boolean

    fun isAddStep(): Boolean

    fun isMoreStep(): Boolean
}
