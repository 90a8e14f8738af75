/*
 * Parcelable state for adding a card, holding an optional client id and URL plus three request
 * flags; a default instance starts with only the loading flag set.
 */
package addbankcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddBankCardVisaMasterState(
    val clientId: String? = null,
    val url: String? = null,
    val requestState: RequestState = RequestState(
        isLoad = true
    ),
) : Parcelable {

    @Parcelize
    data class RequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable
}
