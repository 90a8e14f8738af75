package statemap

import state.StateHolder
import state.StateSource
import regionselection.RegionSelectionComponent
import app.stack4.StoresComponent
import app.injection.StoreIntent
import app.di.factories2.Stores

/**
 * Select passes its region on, and Close maps to Refresh (back to the stores main screen).
 */
fun RegionSelectionComponent.RegionSelectionIntent.mapRegionIntent(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val intent = holder as RegionSelectionComponent.RegionSelectionIntent
            // The intent type is open, so any other subtype maps to null.
            return when (intent) {
                is RegionSelectionComponent.RegionSelectionIntent.SelectRegion -> StoreIntent.SelectRegion(intent.selectedRegion)
                is RegionSelectionComponent.RegionSelectionIntent.Close -> StoreIntent.Refresh
                else -> null
            }
        }
    }
}

/**
 * FilterData passes its four fields to SetFilters in the same order (the region selection opens);
 * ErrorState and LoadingState map to argument-free intents (LoadingState, the screen closed, closes
 * the stores).
 */
fun StoresComponent.FilterState.mapFilterState(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val state = holder as StoresComponent.FilterState
            // The filter state type is open, so any other subtype maps to null.
            return when (state) {
                is StoresComponent.FilterState.ErrorState -> StoreIntent.Refresh
                is StoresComponent.FilterState.LoadingState -> StoreIntent.Close
                is StoresComponent.FilterState.FilterData -> StoreIntent.SetFilters(
                    state.cities as List<Any>,
                    state.districts as List<Any>,
                    state.selectedCity,
                    state.selectedDistrict,
                )
                else -> null
            }
        }
    }
}

/**
 * Selected is the only config, and its id is forwarded to LoadStore.
 */
fun Stores.Config.mapConfig(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val config = holder as Stores.Config
            return when (config) {
                is Stores.Config.Selected -> StoreIntent.LoadStore(config.id)
            }
        }
    }
}
