package support

/** What BalanceVisibilityPolicy offers the screens and stores that ask for it. */
interface BalanceVisibilitySupport {
    fun setBalanceVisible(visible: Boolean): Unit

    fun isVisible(): Boolean
}
