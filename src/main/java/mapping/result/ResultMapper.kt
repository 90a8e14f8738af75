/*
 * Chooses the router configuration for an effect, wrapped in a StateSource recomputed on each
 * read.
 */
package mapping.result

import app.stack7.NorviTecSettingsRouter
import mitavan.Effect
import state.StateSource

fun Effect.toRouterConfig() = object : StateSource {

    override val state: Any?  get() {
        // Only ShowLock, ShowBlockDialog and Loading produce a configuration; any other effect
        // yields null.
        return when (val action = this@toRouterConfig) {
            is Effect.ShowLock -> NorviTecSettingsRouter.Configuration.DeleteCardConfig(cardNumber = action.cardNumber)
            is Effect.ShowBlockDialog -> NorviTecSettingsRouter.Configuration.ChangeStatusConfig(cardNumber = action.cardNumber, type = action.type)
            is Effect.Loading -> NorviTecSettingsRouter.Configuration.OverviewConfig
            else -> null
        }
    }
}
