/*
 * Turns each view event into a copy of StoresListState that changes only the fields that event
 * carries. Events that replace the list or switch search mode reset scrollPosition to 0, while
 * ClearEvent sets it to null.
 */
package app.factory3

import com.arkivanov.mvikotlin.core.store.Reducer

class StoresListReducer : Reducer<StoresListState, StoresViewEvent> {
    /**
     * The when has no else branch, so each event type needs its own case. TypeEvent takes
     * selectedRegion from the current state, so the selection only carries a region if a
     * RegionEvent was reduced before it.
     */
    override fun StoresListState.reduce(msg: StoresViewEvent): StoresListState = when (msg) {
        is StoresViewEvent.StoresEvent -> copy(
            stores = msg.stores,
            scrollPosition = 0
        )
        is StoresViewEvent.SearchEvent -> copy(
            stores = msg.stores,
            scrollPosition = 0,
            searchText = msg.text
        )
        is StoresViewEvent.TypesEvent -> copy(
            storeTypes = msg.storeTypes
        )
        is StoresViewEvent.RegionEvent -> copy(
            selectedRegion = msg.selectedRegion
        )
        is StoresViewEvent.TypeEvent -> copy(
            selectedStore = StoresListState.SelectedStore(msg.type, selectedRegion)
        )
        is StoresViewEvent.ViewRenderersEvent -> copy(
            storesData = msg.stores,
            stores = msg.storesViewRenderer,
            storeTypesData = msg.storeTypes,
            storeTypes = msg.typesViewRenderer
        )
        is StoresViewEvent.ToggleEvent -> copy(
            isOnlyOpened = msg.enabled
        )
        is StoresViewEvent.EnabledEvent -> copy(
            searchState = msg.enabled,
            scrollPosition = 0,
        )
        is StoresViewEvent.BackEvent -> copy(
            searchState = false,
            searchText = "",
            scrollPosition = 0,
        )
        is StoresViewEvent.ClearEvent -> copy(
            scrollPosition = null
        )
    }
}
