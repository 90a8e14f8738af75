/*
 * State changes that LocationPresenter dispatches and StateReducer applies. They switch banner
 * visibility, flag an error, reset the zoom, or replace the markers with a zoom event.
 */
package app.stores

import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreMarker

sealed interface Message {
    object Loading : Message
    object Clear : Message
    object Hide : Message
    object ZoomReset : Message

    class LocationsLoaded(val locationData: Map<CityDetails, List<DistrictDetails>>, val stores: List<StoreMarker>) : Message
    class StoresLoaded(val stores: List<StoreMarker>, val zoomEvent: StoresMainState.ZoomEvent) : Message
}
