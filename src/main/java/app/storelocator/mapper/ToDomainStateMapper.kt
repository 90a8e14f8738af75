/*
 * Wraps a StoresResult as a StateSource whose state getter turns each result variant into the
 * matching StoreLocatorView.StoreEvent. The getter runs on every read, so each read builds a new
 * event from the same result.
 */
package app.storelocator.mapper

import app.factory3.StoresResult
import state.StateSource
import app.storelocator.StoreLocatorView

fun StoresResult.asProvider(): StateSource {
    return object : StateSource {
        override val state: Any get() = when (val result = this@asProvider) {
            is StoresResult.LocationStoresState -> {
                StoreLocatorView.StoreEvent
                    .StoresLoaded(
                        locationData = result.locationData,
                        stores = result.stores,
                    )
            }

            is StoresResult.StoresLoaded -> {
                // The result's loading flag is passed as the event's enabled value.
                StoreLocatorView.StoreEvent
                    .StoresFiltered(
                        stores = result.stores,
                        enabled = result.loading,
                    )
            }

            is StoresResult.SelectionState -> {
                StoreLocatorView.StoreEvent
                    .ScrollToStore(
                        position = result.position,
                        enabled = result.visible,
                    )
            }

            is StoresResult.NoStores -> {

                // NoStores carries no fields and maps to the ReloadStores object.
                StoreLocatorView.StoreEvent.ReloadStores
            }
        }
    }
}
