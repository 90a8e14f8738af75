package app.injection

import app.model8.SelectedRegionDetails

/**
 * Defines user intentions (actions) that can be performed on the store.
 */
internal sealed interface StoreIntent {
    /**
     * Initialize the store
     */
    object Init : StoreIntent

    /**
     * Load stores
     *
     * @param id Identifier to search stores for
     */
    class LoadStore(val id: String) : StoreIntent

    /**
     * Load stores for the selected region
     */
    class SelectRegion(val selectedRegion: SelectedRegionDetails) : StoreIntent
    /**
     * Refresh action
     */
    object Refresh : StoreIntent

    /**
     * Close action
     */
    object Close : StoreIntent

    /**
     * StoreExecutor passes these fields unchanged into StoreState.Loaded. A null selectedCityId or
     * showAll passes through as null.
     */
    class SetFilters(
        val cities: List<Any>,
        val districts: List<Any>,
        val selectedCityId: Int?,
        val showAll: Boolean?,
    ) : StoreIntent
}
