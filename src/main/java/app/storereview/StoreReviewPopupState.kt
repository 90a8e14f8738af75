/*
 * Parcelable so the StateKeeper can save it; rating starts at 0.
 */
package app.storereview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreReviewPopupState(val date: String, val marketName: String, val rating: Int = 0) : Parcelable
