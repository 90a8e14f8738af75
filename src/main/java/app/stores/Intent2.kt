/*
 * Inputs that LocationPresenter.executeIntent handles, with a branch for every case. Each one
 * turns into state messages, published effects, an activity launch, an analytics event or a search
 * query. MapLoaded and FilteredStores carry raw store data, which the presenter converts to
 * markers before dispatching.
 */
package app.stores

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreDetailsData

sealed interface Intent2 {
    object Start : Intent2
    object Stop : Intent2
    object Reset : Intent2
    object Cancel : Intent2
    object Back : Intent2
    object Dismiss : Intent2

    class ZoomChanged(
        val zoomLevel: Int?,
        val enabled: Boolean?
    ) : Intent2

    object PermissionGranted : Intent2

    class StoreIdSelected(val id: String) : Intent2

    class MapLoaded(val locationData: Map<CityDetails, List<DistrictDetails>>, val stores: List<StoreDetailsData>) : Intent2
    class FilteredStores(val stores: List<StoreDetailsData>,
                         val active: Boolean) : Intent2

    /**
     * active says whether the store becomes selected; false deselects it and resets the zoom.
     */
    class StoreToggled(val store: StoreDetailsData, val active: Boolean) : Intent2
}
