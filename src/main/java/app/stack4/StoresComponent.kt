/*
 * Declares the contract of the stores screen: its navigation stack, its state, and user actions
 * such as selecting a store, going back or refreshing. FilterState models the filter panel as
 * loading, as an error, or as loaded city and district data. StoreSelection carries a chosen store
 * and whether it was restored. ChildWrapper gives one getChild call over the two kinds of child
 * the stack can show.
 */
package app.stack4

import com.arkivanov.decompose.value.Value
import android.os.Parcelable
import app.cache.Connectable
import app.model8.StoreDetailsData
import app.phone.Presenter
import app.storelocator.StoreLocatorView
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface StoresComponent : LifecycleComponent, Connectable {
    interface FilterState : StateHolder {
        object LoadingState : FilterState
        object ErrorState : FilterState
        class FilterData(
            val cities: List<Parcelable?>,
            val districts: List<Parcelable?>,
            val selectedCity: Int?,
            val selectedDistrict: Boolean?
        ) : FilterState
    }

    sealed interface StoreSelection : StateHolder {
        class StoreSelectionData(
            val store: StoreDetailsData,
            val isRestored: Boolean
        ) : StoreSelection
    }

    fun getStack(): Value<*>
    fun selectStore(id: String)
    fun onMapClick()
    fun getState(): router.Router

    /**
     * The optional lifecycle is private, and both subclasses leave it null.
     */
    sealed class ChildWrapper(private val lifecycle: LifecycleComponent? = null) {
        abstract fun getChild(): LifecycleComponent
        data class StoreDetailsChild(val rib: Presenter) : ChildWrapper() {
            override fun getChild() = rib
        }

        data class StoresListChild(val rib: StoreLocatorView) : ChildWrapper() {
            override fun getChild() = rib
        }
    }

    fun onBack()
    fun onClose()
    fun onRefresh()
    fun onSearchClick()
}
