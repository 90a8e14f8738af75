package settings

import dev.chrisbanes.insetter.InsetterDsl as d_2

/**
 * Used only for the Language view in ChildrenOverlaySetup.
 */
object ChildInsetsSetup {
    fun applyChildInsets(config: d_2) {
        // Two positional flags here versus three in InsetsSetup.
        config.type(false, true) { ChildTypeInsetsSetup.applyChildTypeInsets(this) }
    }
}
