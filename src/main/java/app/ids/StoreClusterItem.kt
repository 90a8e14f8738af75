/*
 * Wraps a StoreClusterMarker built from a StoreMarker's id, coordinates and themeColor() in a
 * StateSource.
 */
package app.ids

import app.model8.StoreMarker
import state.StateSource
import com.google.android.gms.maps.model.LatLng

fun StoreMarker.toClusterItem() =
    StateSource { StoreClusterMarker(id, LatLng(latitude, longitude), themeColor()) }
