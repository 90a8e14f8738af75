/*
 * Child padding rule: all four padding flags are false, so no padding is applied.
 */
package settings

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object ChildTypeInsetsSetup {
    fun applyChildTypeInsets(type: InsetterApplyTypeDsl) {
        type.padding(false, false, false, false)
    }
}
