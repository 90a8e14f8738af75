/*
 * Parcelable store record with city and district ids, coordinates, contact and opening details,
 * and synonyms.
 */
package app.model8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder

/**
 * Longitude comes before latitude here, unlike the other models, so positional constructor calls
 * must follow this order.
 */
@Parcelize
data class StoreDetailsData(
    val id: String,
    val storeTypeId: Int,
    val cityId: Int,
    val districtId: Int,
    val longitude: Double,
    val latitude: Double,
    val workingHours: String,
    val storeName: String,
    val storeAddress: String,
    val storePhoneNumber: String,
    val currentShiftStatus: String,
    val isCurrentlyOpen: Boolean,
    val synonyms: List<String>,
) : Parcelable, StateHolder
