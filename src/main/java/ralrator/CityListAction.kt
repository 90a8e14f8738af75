/*
 * Carries the prepared location list from the bootstrapper to the executor.
 */
package ralrator

import model.location.LocationItem

sealed interface CityListAction {
    class CitiesLoaded(val cities: List<LocationItem>) : CityListAction
}
