/*
 * Parcelable picker state: the current search text, empty by default, and the stores shown.
 */
package feedback.newstore.select

import android.os.Parcelable
import app.model4.StoreRenderer
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackNewStoreSelectState(
    val search: String = "",
    val stores: List<StoreRenderer>
) : Parcelable
