package settings

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as c_2

/**
 * Used only inside ChildInsetsSetup for the Language view.
 */
object ChildTypeInsetsSetup {
    fun applyChildTypeInsets(type: c_2) {
        // All four flags are false, unlike the six-flag TypeInsetsSetup call.
        type.padding(false, false, false, false)
    }
}
