/*
 * Applies executor messages by copying state: a loaded list replaces regions, and a selection
 * replaces selectedCity, including a null clear.
 */
package ralrator

import com.arkivanov.mvikotlin.core.store.Reducer

class RegionsReducer : Reducer<StoresRegionSelectionState, RegionMessage> {

    override fun StoresRegionSelectionState.reduce(msg: RegionMessage): StoresRegionSelectionState = when (msg) {
        is RegionMessage.RegionsLoaded -> copy(regions = msg.regions)
        is RegionMessage.CitySelected -> copy(selectedCity = msg.city)
    }
}
