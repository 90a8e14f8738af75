/*
 * Maps a Reporter to a state source; the only listed case, NoOpReporter, yields the no-op
 * component instance.
 */
package mapper.state

import app.catalog.state.Reporter
import app.promotion.di.PromotionComponent.NoOpComponent.NoOpComponentInstance
import state.StateSource

val Reporter.state get() = object : StateSource {
    override val state: Any  get() = when (this@state) {
        is Reporter.NoOpReporter -> NoOpComponentInstance
    }
}
