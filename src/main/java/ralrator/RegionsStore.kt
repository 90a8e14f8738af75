/*
 * Runs a two-level city then district picker over the payload. A bootstrapped list is copied into
 * state; picking a city while none is selected drills into its districts, with that city kept
 * first. A pick made after that, the nationwide entry, or any district is published as
 * RegionChosen. Initialize undoes a drill-down by clearing the city and rebuilding the city list.
 */
package ralrator

import executor.BaseExecutor
import model.location.CityViewRenderer
import model.location.DistrictViewRenderer
import model.location.LocationItem
import model.location.toCityItem
import model.location.toDistrictItem
import model.location.toSelectedCity
import model.location.toSelectedDistrict
import regionselection.StoresRegionSelectionPayload

open class RegionsStore(private val payload: StoresRegionSelectionPayload) :
    BaseExecutor<RegionIntent, CityListAction, StoresRegionSelectionState, RegionMessage, SelectedRegionAction>() {

    override fun executeAction(action: CityListAction, getState: () -> StoresRegionSelectionState) = when (action) {
        is CityListAction.CitiesLoaded -> dispatch(
            RegionMessage.RegionsLoaded(action.cities)
        )
    }

    override fun executeIntent(intent: RegionIntent, getState: () -> StoresRegionSelectionState) {
        when (intent) {
            RegionIntent.Initialize -> loadCities(getState())
            is RegionIntent.RegionSelected -> selectRegion(intent.region, getState())
        }
    }

    private fun loadCities(state: StoresRegionSelectionState) {
        // With no city selected there is no drill-down to undo, so Cleared is published; otherwise
        // the selection is dropped before the city list is rebuilt.
        when(state.selectedCity == null) {
            true -> publish(SelectedRegionAction.Cleared)
            false -> {
                dispatch(RegionMessage.CitySelected(null))
                dispatch(
                    RegionMessage.RegionsLoaded(
                        payload.cities.map {
                            // Unlike the bootstrapper, this rebuild passes no parent id or
                            // district flag and adds no id -1 entry, so the nationwide row is not
                            // restored.
                            it.toCityItem().map()
                        }
                    )
                )
            }
        }
    }

    private fun selectRegion(region: LocationItem, state: StoresRegionSelectionState) {
        when (region) {
            is CityViewRenderer -> {
                if (state.selectedCity == null) {
                    // Id -1 is the nationwide entry added by the bootstrapper; it is chosen at
                    // once instead of being drilled into.
                    if (region.id != -1) {
                        val districts = payload.districts
                            .filter { it.cityId == region.id }
                            .map { it.toDistrictItem(payload.id, payload.isCity).map() }
                            .toMutableList<LocationItem>().apply {
                                // Keeping the city first lets it be picked again from the district
                                // list, where it then counts as nationwide because its id matches
                                // the selected city.
                                add(index = 0, element = region)
                            }

                        dispatch(RegionMessage.CitySelected(region))
                        dispatch(RegionMessage.RegionsLoaded(districts))
                    } else {
                        val selectedRegion = region.toSelectedCity(isNationWide = true).map()

                        publish(SelectedRegionAction.RegionChosen(selectedRegion = selectedRegion))
                    }
                } else {
                    // A city picked under a drill-down is nationwide only when it is the selected
                    // city itself, e.g. id 7 picked while selectedCity has id 7.
                    val selectedRegion = region.toSelectedCity(isNationWide = region.id == state.selectedCity.id).map()

                    publish(SelectedRegionAction.RegionChosen(selectedRegion = selectedRegion))
                }
            }
            is DistrictViewRenderer -> {
                // A district counts as nationwide only when both id and name match the selected
                // city; with no city selected the comparison is false.
                val selectedRegion = region.toSelectedDistrict(isNationWide = region.id == state.selectedCity?.id && region.name == state.selectedCity?.name).map()

                publish(SelectedRegionAction.RegionChosen(selectedRegion))
            }
        }
    }
}
