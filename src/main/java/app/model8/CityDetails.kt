/*
 * Parcelable city record with an id, a name and coordinates, usable as held state.
 */
package app.model8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder

@Parcelize
data class CityDetails(
    val id: Int,
    val city: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable, StateHolder
