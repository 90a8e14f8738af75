/*
 * A map cluster item for one store that holds its id, position and icon resource, with value
 * equality over all three fields.
 */
package app.ids

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class StoreClusterMarker(
    val id: String,
    val location: LatLng,
    val icon: Int
) : ClusterItem {
    override fun getPosition() = location
    /**
     * Title is always empty, and getSnippet() and getZIndex() always return null.
     */
    override fun getTitle() = ""
    override fun getSnippet(): String? = null
    override fun getZIndex(): Nothing? = null

    /**
     * Mixes id, location and icon with the multiplier 31, which are the same fields equals()
     * compares, so equal markers hash alike.
     */
    override fun hashCode() = (id.hashCode() * 31 + location.hashCode()) * 31 +
        icon.hashCode()

    override fun equals(other: Any?) = this === other ||
        other is StoreClusterMarker && id == other.id &&
        location == other.location && icon == other.icon

    override fun toString() = "StoreClusterMarker(id=$id, location=$location, icon=$icon)"
}
