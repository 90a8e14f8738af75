/*
 * Wraps an Effect as a StateSource whose state is a StoresRouter configuration: store details for
 * CenterOnStore, the stores list for ShowError, and null for any other effect.
 */
package app.mapping2

import app.stack4.StoresRouter
import state.StateSource
import app.stores.Effect

fun Effect.mapError(): StateSource {
    val effect = this
    return object : StateSource {
        override val state: Any?
            get() = when (effect) {
                is Effect.CenterOnStore -> StoresRouter.RouterConfig.StoreDetailsConfig(effect.store)
                is Effect.ShowError -> StoresRouter.RouterConfig.StoresListConfig
                else -> null
            }
    }
}
