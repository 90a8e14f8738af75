package app.markers

import app.model8.StoreDetailsData
import app.model8.StoreMarker

/** A store's marker on the stores map, unselected. */
class StoreMarkers(val marker: StoreMarker) {
    companion object {
        fun toMarker(store: StoreDetailsData) = StoreMarkers(
            StoreMarker(store.id, store.storeTypeId, store.latitude, store.longitude, store.isCurrentlyOpen, isSelected = false)
        )
    }
}
