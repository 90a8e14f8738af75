package statemap

import state.StateHolder
import state.StateSource
import android.os.Parcelable
import app.injection.StoreState
import app.di.factories2.StoresRouter

/**
 * Loading (a region or a store asked for) maps to the stores main screen and Loaded passes its four
 * fields in order to the region selection. Any other state yields null.
 */
fun StoreState.toAdapter(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        /**
         * Mapping runs on every read of state, against the captured receiver.
         */
        override val state: Any? get() = map()

        fun map(): Any? {
            val state = holder as StoreState
            return when (state) {
                is StoreState.Loading -> StoresRouter.StoresConfig.MainConfig
                is StoreState.Loaded -> StoresRouter.StoresConfig.RegionSelectionConfig(
                    state.cities as List<Parcelable?>,
                    state.districts as List<Parcelable?>,
                    state.selectedCityId,
                    state.showAll,
                )
                else -> null
            }
        }
    }
}
