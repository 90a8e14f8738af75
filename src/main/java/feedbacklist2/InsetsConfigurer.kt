package feedbacklist2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

object InsetsConfigurer {

    fun configure(insets: InsetterDsl) {
        insets.type(
            false, true, true, false, false, false, false, false,
            TypeInsetsConfigurer::configure
        )
    }

    object TypeInsetsConfigurer {
        fun configure(type: InsetterApplyTypeDsl) {
            // Only vertical is true, so these insets pad the top and bottom edges.
            type.padding(false, false, false, false, false, true, false)
        }
    }
}
