package mapper.state

import app.catalog.state.Reporter
import app.promotion.di.PromotionComponent.NoOpComponent.NoOpComponentInstance
import mapping.StateSource

/**
 * The when has no else branch, so every Reporter subtype needs its own branch.
 */
val Reporter.state get() = object : StateSource {
    override fun compute(): Any = when (this@state) {
        is Reporter.NoOpReporter -> NoOpComponentInstance
    }
}
