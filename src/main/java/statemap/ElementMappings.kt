package statemap

import state.StateHolder
import state.StateSource
import regionselection.RegionSelectionComponent
import app.stack4.StoresComponent as FilterComponent
import app.injection.StoreIntent
import app.di.factories2.Stores as StoresComponent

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
fun FilterComponent.FilterState.mapFilterState(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val state = holder as FilterComponent.FilterState
            // The filter state type is open, so any other subtype maps to null.
            return when (state) {
                is FilterComponent.FilterState.ErrorState -> StoreIntent.Refresh
                is FilterComponent.FilterState.LoadingState -> StoreIntent.Close
                is FilterComponent.FilterState.FilterData -> StoreIntent.SetFilters(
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
fun StoresComponent.Config.mapConfig(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val config = holder as StoresComponent.Config
            return when (config) {
                is StoresComponent.Config.Selected -> StoreIntent.LoadStore(config.id)
            }
        }
    }
}
