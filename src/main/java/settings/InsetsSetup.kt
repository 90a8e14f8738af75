package settings

import dev.chrisbanes.insetter.InsetterDsl as d_2

/**
 * Used for the settings root view; overlay children use ChildInsetsSetup.
 */
object InsetsSetup {
    fun applyInsets(config: d_2) {
        // Three positional flags here versus two in ChildInsetsSetup.
        config.type(false, true, true) { TypeInsetsSetup.applyTypeInsets(this) }
    }
}
