package feedbacklist2

import insets.InsetsConfig
import insets.TypeConfig

object InsetsConfigurer {

    fun configure(insets: InsetsConfig) {
        insets.configure(
            false, true, true, false, false, false, false, false,
            typesConfigurator = TypeInsetsConfigurer::configure
        )
    }

    object TypeInsetsConfigurer {
        fun configure(type: TypeConfig) {
            // Only end is true, so among these per-type flags just the end edge takes the inset.
            type.configureType(
                left = false,
                top = false,
                right = false,
                bottom = false,
                start = false,
                end = true,
                horizontal = false
            )
        }
    }
}
