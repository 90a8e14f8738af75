/*
 * Lists the events sent to the stores view as a sealed hierarchy: boolean flags, renderer lists
 * for stores and types, the chosen region, a type label, search text paired with a store renderer
 * list, and plain back and clear signals.
 */
package app.factory3

import app.model8.SelectedRegionDetails
import app.model8.StoreDetailsData
import app.model8.StoreType
import app.store.renderer.StoreListItemRenderer
import app.store.renderer.StoreTypeItemRenderer

sealed interface StoresViewEvent {
    class EnabledEvent(val enabled: Boolean) : StoresViewEvent
    class ToggleEvent(val enabled: Boolean) : StoresViewEvent
    class StoresEvent(val stores: List<StoreListItemRenderer>) : StoresViewEvent
    class RegionEvent(val selectedRegion: SelectedRegionDetails) : StoresViewEvent
    class TypesEvent(val storeTypes: List<StoreTypeItemRenderer>) : StoresViewEvent
    class TypeEvent(val type: String) : StoresViewEvent
    class SearchEvent(val text: String, val stores: List<StoreListItemRenderer>) : StoresViewEvent
    object BackEvent : StoresViewEvent
    object ClearEvent : StoresViewEvent

    /**
     * Carries the same four lists as StoresViewState.Loaded, without its map of cities to
     * districts.
     */
    class ViewRenderersEvent(
        val stores: List<StoreDetailsData>,
        val storeTypes: List<StoreType>,
        val typesViewRenderer: List<StoreTypeItemRenderer>,
        val storesViewRenderer: List<StoreListItemRenderer>,
    ) : StoresViewEvent
}
