package settings

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Used only inside InsetsSetup for the settings root view.
 */
object TypeInsetsSetup {
    fun applyTypeInsets(type: InsetterApplyTypeDsl) {
        // Only the sixth of these six positional flags is true.
        type.padding(false, false, false, false, false, true)
    }
}
