package app.stores

/** Whether the go-to-map banner may show; closing the banner turns it off. */
object ItemBinding {
    private var enabled = true

    fun isEnabled() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
