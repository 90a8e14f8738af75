/*
 * Intents the region executor handles: initialize, or select a listed location.
 */
package ralrator

import model.location.LocationItem

sealed interface RegionIntent {
    object Initialize : RegionIntent
    class RegionSelected(val region: LocationItem) : RegionIntent
}
