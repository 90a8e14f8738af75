/*
 * Declares the region selection contract: a lifecycle-aware, connectable component exposing router
 * state, a close action and a region pick.
 */
package regionselection

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import model.location.LocationItem
import app.model8.SelectedRegionDetails

interface RegionSelectionComponent : LifecycleComponent, Connectable {
    val state: router.Router

    /**
     * SelectRegion carries the chosen region's details; Close carries nothing.
     */
    interface RegionSelectionIntent : StateHolder {
        class SelectRegion(val selectedRegion: SelectedRegionDetails) : RegionSelectionIntent
        object Close : RegionSelectionIntent
    }

    fun onClose()
    fun selectRegion(region: LocationItem)
}
