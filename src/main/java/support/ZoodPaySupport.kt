package support

/** What SelriRenPolicy offers the screens and stores that ask for it. */
interface ZoodPaySupport {
    fun setSelriRenEnabled(enabled: Boolean): Unit

    fun isSelriRenEnabled(): Boolean
}
