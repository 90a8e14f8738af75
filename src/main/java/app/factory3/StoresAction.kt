/*
 * Lists the actions the stores screen can take as a sealed hierarchy, so a `when` over them can be
 * exhaustive. Singleton objects carry no data; the classes carry the type index, store id and
 * flag, search text, region or loading flag that their action needs.
 */
package app.factory3

import app.model8.SelectedRegionDetails

sealed interface StoresAction {
    object ClearSearchAction : StoresAction
    object OpenMapAction : StoresAction

    class SelectTypeAction(val typeIndex: Int) : StoresAction
    class SelectStoreAction(val id: String, val selected: Boolean) : StoresAction
    object ShowListAction : StoresAction
    object ShowFiltersAction : StoresAction
    object CloseFiltersAction : StoresAction
    class SearchTextAction(val text: String) : StoresAction
    class SelectRegionAction(val selectedRegionDetails: SelectedRegionDetails) : StoresAction
    object ReloadAction : StoresAction
    class SetLoadingAction(val enabled: Boolean) : StoresAction
}
