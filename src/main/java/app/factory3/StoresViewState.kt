/*
 * Holds the two screen states that StoresViewModel dispatches: Loading with no data, and Loaded
 * with the raw stores and types, the renderer lists built from them and the map of cities to their
 * districts.
 */
package app.factory3

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreDetailsData
import app.model8.StoreType
import app.store.renderer.StoreListItemRenderer
import app.store.renderer.StoreTypeItemRenderer

sealed interface StoresViewState {
    object Loading : StoresViewState

    class Loaded(
        val stores: List<StoreDetailsData>,
        val storeTypes: List<StoreType>,
        val typesViewRenderer: List<StoreTypeItemRenderer>,
        val storesViewRenderer: List<StoreListItemRenderer>,
        val locationData: Map<CityDetails, List<DistrictDetails>>,
    ) : StoresViewState
}
