/*
 * Declares the store locator contract: getState, the UI callbacks that the presenter turns into
 * store actions, and two sealed families, StoreEvent and RegionIntent, both StateHolder subtypes.
 */
package app.storelocator

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.SelectedRegionDetails
import app.model8.StoreDetailsData
import router.Router
import state.StateHolder

interface StoreLocatorView : LifecycleComponent, Connectable {

        fun getState(): Router
    fun onRegionSelected(id: String)
    fun onRetryClick()
    fun onRefreshClick()
    fun onSearchTextChanged(text: String)
    fun onItemSelected(position: Int)
    fun onToggleChanged(checked: Boolean)
    fun onClearClick()
    fun onCloseClick()
    fun onDoneClick()

        /**
         * StoreEvent cases carry store lists and city-to-district maps. In ScrollToStore, both
         * position and flag may be null.
         */
        sealed interface StoreEvent : StateHolder {
        class StoresLoaded(val locationData: Map<CityDetails, List<DistrictDetails>>, val stores: List<StoreDetailsData>) : StoreEvent
        object ReloadStores : StoreEvent
        class StoresFiltered(val stores: List<StoreDetailsData>, val enabled: Boolean) : StoreEvent
        class ScrollToStore(val position: Int?, val enabled: Boolean?) : StoreEvent
    }

        /**
         * The presenter casts every primaryCache value to RegionIntent, so any value sent there
         * must implement this interface.
         */
        sealed interface RegionIntent : StateHolder {
        abstract class BaseRegionIntent : RegionIntent
        class RegionToggled(val id: String, val selected: Boolean) : RegionIntent
        class RegionDetailsSelected(val selectedRegionDetails: SelectedRegionDetails) : RegionIntent
    }
}
