package ralrator

import model.location.CityViewRenderer
import model.location.LocationItem

/**
 * Messages dispatched by the executor to the reducer.
 */
sealed interface RegionMessage {
    /**
     * Replaces the whole list that is shown.
     */
    class RegionsLoaded(val regions: List<LocationItem>) : RegionMessage
    /**
     * A null city means no city is selected.
     */
    class CitySelected(val city: CityViewRenderer?) : RegionMessage
}
