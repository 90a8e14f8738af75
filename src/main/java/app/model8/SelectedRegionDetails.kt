/*
 * Parcelable record of a selected region with an id, a name, coordinates and an isCity flag.
 */
package app.model8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder

@Parcelize
data class SelectedRegionDetails(
    val id: Int,
    val name: String,
    val isCity: Boolean,
    val latitude: Double,
    val longitude: Double,
) : StateHolder, Parcelable
