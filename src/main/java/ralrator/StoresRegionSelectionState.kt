/*
 * Parcelable picker state: the location list being shown and the city drilled into, both null by
 * default.
 */
package ralrator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.location.CityViewRenderer
import model.location.LocationItem

@Parcelize
data class StoresRegionSelectionState(
    val regions: List<LocationItem>? = null,
    val selectedCity: CityViewRenderer? = null
) : Parcelable
