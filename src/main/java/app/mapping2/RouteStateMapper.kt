/*
 * Wraps an Effect as a StateSource whose state is a FilterState. ShowStores copies its cities,
 * districts, zoom level and enabled flag into FilterData. NavigateBack gives LoadingState, Finish
 * gives ErrorState, and any other effect gives null.
 */
package app.mapping2

import app.stack4.StoresComponent.FilterState
import state.StateSource
import app.stores.Effect

fun Effect.mapRoute(): StateSource {
    val config = this
    return object : StateSource {
        override val state: Any?
            get() = when (config) {
                is Effect.ShowStores -> FilterState.FilterData(
                    config.cities,
                    config.districts,
                    config.zoomLevel,
                    config.enabled
                )

                is Effect.NavigateBack -> FilterState.LoadingState
                is Effect.Finish -> FilterState.ErrorState
                else -> null
            }
    }
}
