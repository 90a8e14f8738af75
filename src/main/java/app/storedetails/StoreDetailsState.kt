/*
 * Parcelable state holding store details, so it can be saved and restored.
 */
package app.storedetails

import android.os.Parcelable
import app.model8.StoreDetailsData
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreDetailsState(
    val details: StoreDetailsData
) : Parcelable
