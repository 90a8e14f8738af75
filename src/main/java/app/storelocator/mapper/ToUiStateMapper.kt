/*
 * Wraps a StoreLocatorView.RegionIntent as a StateSource whose state getter turns the intent into
 * a StoresAction, building it again on each read.
 */
package app.storelocator.mapper

import app.factory3.StoresAction
import state.StateSource
import app.storelocator.StoreLocatorView

fun StoreLocatorView.RegionIntent.asProvider(): StateSource {
    return object : StateSource {
        override val state: Any get() = when (val intent = this@asProvider) {
            is StoreLocatorView.RegionIntent.RegionToggled -> {
                // A region toggle becomes a store selection, with id and selected copied
                // unchanged.
                StoresAction.SelectStoreAction (
                    id = intent.id,
                    selected = intent.selected,
                )
            }
            is StoreLocatorView.RegionIntent.RegionDetailsSelected -> {
                // Only selectedRegionDetails is carried over.
                StoresAction.SelectRegionAction (
                    selectedRegionDetails = intent.selectedRegionDetails
                )
            }

            is StoreLocatorView.RegionIntent.BaseRegionIntent -> StoresAction.CloseFiltersAction
        }
    }
}
