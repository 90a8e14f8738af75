package statemap

import state.StateHolder
import state.StateSource
import regionselection.RegionSelectionComponent
import storefilter.FilterComponent
import app.injection.StoreIntent
import app.stack4.StoresComponent

/**
 * Select passes its region on, and Close maps to CloseRegionSelection.
 */
fun RegionSelectionComponent.RegionSelectionIntent.mapRegionIntent(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override fun get(): Any? = map()

        fun map(): Any? {
            val intent = holder as RegionSelectionComponent.RegionSelectionIntent
            // There is no else branch, so a new intent subtype stops this compiling until it is
            // mapped.
            return when (intent) {
                is RegionSelectionComponent.RegionSelectionIntent.Select -> StoreIntent.SelectRegion(intent.region)
                is RegionSelectionComponent.RegionSelectionIntent.Close -> StoreIntent.CloseRegionSelection
            }
        }
    }
}

/**
 * Selected passes its four fields to ApplyFilter in the same order. Cleared and Closed map to
 * argument-free intents.
 */
fun FilterComponent.FilterState.mapFilterState(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override fun get(): Any? = map()

        fun map(): Any? {
            val state = holder as FilterComponent.FilterState
            // The when is exhaustive without else, so every filter state must have a mapping here.
            return when (state) {
                is FilterComponent.FilterState.Cleared -> StoreIntent.ClearFilter
                is FilterComponent.FilterState.Closed -> StoreIntent.CloseFilter
                is FilterComponent.FilterState.Selected -> StoreIntent.ApplyFilter(
                    state.first,
                    state.second,
                    state.third,
                    state.fourth,
                )
            }
        }
    }
}

/**
 * Details is the only config, and its id is forwarded to OpenDetails.
 */
fun StoresComponent.Config.mapConfig(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override fun get(): Any? = map()

        fun map(): Any? {
            val config = holder as StoresComponent.Config
            return when (config) {
                is StoresComponent.Config.Details -> StoreIntent.OpenDetails(config.id)
            }
        }
    }
}
