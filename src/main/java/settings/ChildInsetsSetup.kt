/*
 * Overlay-child Insetter setup: one type block, delegating padding choices to
 * ChildTypeInsetsSetup.
 */
package settings

import dev.chrisbanes.insetter.InsetterDsl

object ChildInsetsSetup {
    fun applyChildInsets(config: InsetterDsl) {
        config.type(false, true) { ChildTypeInsetsSetup.applyChildTypeInsets(this) }
    }
}
