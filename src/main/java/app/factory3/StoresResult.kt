package app.factory3

import app.model8.StoreDetailsData
import app.store.renderer.StoreListItemRenderer as StoreDetailsItemRenderer
import state.StateHolder

sealed interface StoresResult : StateHolder {
    object NoStores : StoresResult

    /**
     * loading defaults to false when omitted.
     */
    class StoresLoaded(
        val stores: List<StoreDetailsItemRenderer>,
        val loading: Boolean = false,
    ) : StoresResult

    /**
     * Both fields are nullable, so either may be absent.
     */
    class SelectionState(
        val position: Int?,
        val visible: Boolean?,
    ) : StoresResult

    class LocationStoresState(
        val locationData: Map<String, List<String>>,
        val stores: List<StoreDetailsData>,
    ) : StoresResult
}
