/*
 * Root Insetter setup: a three-flag type block delegating padding to TypeInsetsSetup.
 */
package settings

import dev.chrisbanes.insetter.InsetterDsl

object InsetsSetup {
    fun applyInsets(config: InsetterDsl) {
        config.type(false, true, true) { TypeInsetsSetup.applyTypeInsets(this) }
    }
}
