/*
 * One-off events that LocationPresenter publishes. They cover finishing, going back, showing an
 * error, showing city and district lists with a zoom level, and centring the map on one store.
 */
package app.stores

import android.os.Parcelable
import app.model8.StoreDetailsData
import state.StateHolder

sealed interface Effect : StateHolder {
    object Finish : Effect
    object NavigateBack : Effect
    object ShowError : Effect


    /**
     * cities holds the keys of the state's location map, and districts holds all of its district
     * lists joined into one.
     */
    class ShowStores(
        val cities: List<Parcelable?>,
        val districts: List<Parcelable?>,
        val zoomLevel: Int?,
        val enabled: Boolean?
    ) : Effect


    class CenterOnStore(val store: StoreDetailsData) : Effect
}
