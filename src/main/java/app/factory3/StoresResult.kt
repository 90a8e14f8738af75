/*
 * Lists the results the stores screen can produce as a sealed hierarchy, each also a StateHolder.
 * StoresLoaded sets loading to false unless told otherwise, and both fields of SelectionState may
 * be null.
 */
package app.factory3

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreDetailsData
import state.StateHolder

sealed interface StoresResult : StateHolder {
    object NoStores : StoresResult

    class StoresLoaded(
        val stores: List<StoreDetailsData>,
        val loading: Boolean = false,
    ) : StoresResult

    class SelectionState(
        val position: Int?,
        val visible: Boolean?,
    ) : StoresResult

    class LocationStoresState(
        val locationData: Map<CityDetails, List<DistrictDetails>>,
        val stores: List<StoreDetailsData>,
    ) : StoresResult
}
