package feature.mapping

import app.catalog.state.Reporter
import app.promotion.di.PromotionComponent
import state.StateSource

/** The static catalog's label as its output to the parent: its one label (back) closes it. */
fun Reporter.toState(): StateSource = object : StateSource {
    override val state: Any get() =
        when (this@toState) {
            is Reporter.ReporterImpl -> PromotionComponent.NoOpComponent.NoOpComponentInstance.INSTANCE
            else -> PromotionComponent.NoOpComponent.NoOpComponentInstance.INSTANCE
        }
}
