package support

/** What PaperReceiptPolicy offers the screens and stores that ask for it. */
interface Lifecycle {
    fun isEnabled(): Boolean

    fun disable(): Unit

    fun setEnabled(isEnabled: Boolean): Unit

    fun canUsePaperReceipt(): Boolean
}
