package app.injection

import state.StateHolder

/**
 * Represents the states dispatched by the store executor
 */
sealed interface StoreState : StateHolder {
    /**
     * Initial idle state of the store
     */
    object Idle : StoreState
    /**
     * Used before a search or region request and on Refresh.
     */
    object Loading : StoreState
    /**
     * Built only from StoreIntent.SetFilters, whose fields it mirrors.
     */
    class Loaded(
        val cities: List<Any>,
        val districts: List<Any>,
        val selectedCityId: Int?,
        val showAll: Boolean?,
    ) : StoreState

    /**
     * Failure state
     */
    object Failed : StoreState

}
