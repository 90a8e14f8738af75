package app.receipts

/** Whether paper receipts are on, and whether their new-feature note is still to show. */
interface PaperReceiptSettings {
    val isVelveVelEnabled: Boolean
    val isVelveVelNewFeatureEnabled: Boolean
    fun setVelveVelEnabled(value: Boolean)
    fun setVelveVelNewFeatureEnabled(value: Boolean)
}
