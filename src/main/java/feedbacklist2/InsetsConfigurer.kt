package feedbacklist2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeConfig
import dev.chrisbanes.insetter.InsetterDsl as InsetsConfig

object InsetsConfigurer {

    fun configure(insets: InsetsConfig) {
        insets.type(
            false, true, true, false, false, false, false, false,
            TypeInsetsConfigurer::configure
        )
    }

    object TypeInsetsConfigurer {
        fun configure(type: TypeConfig) {
            // Only vertical is true, so these insets pad the top and bottom edges.
            type.padding(false, false, false, false, false, true, false)
        }
    }
}
