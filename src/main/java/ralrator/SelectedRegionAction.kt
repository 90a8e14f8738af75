/*
 * Labels for callers: Cleared when Initialize finds no selected city, or the chosen region
 * details.
 */
package ralrator

import app.model8.SelectedRegionDetails
import state.StateHolder

sealed interface SelectedRegionAction : StateHolder {
    object Cleared : SelectedRegionAction
    class RegionChosen(val selectedRegion: SelectedRegionDetails) : SelectedRegionAction
}
