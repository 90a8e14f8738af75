/*
 * Parcelable district record carrying its own id, a cityId, a name and coordinates.
 */
package app.model8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder

@Parcelize
data class DistrictDetails(
    val id: Int,
    val cityId: Int,
    val district: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable, StateHolder
