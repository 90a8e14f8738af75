/*
 * Holds the promotion list's state as Parcelable data: the loaded items, the request flags and the
 * scroll position. Every field has a default, so a bare instance serves as the initial state.
 */
package app.promotion6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import promotion.model.PromotionDataItems

@Parcelize
data class PromotionListState(
    val data: PromotionDataItems = PromotionDataItems(),
    val requestState: RequestState = RequestState(),
    val scrollPosition: Int = 0
) : Parcelable {

    @Parcelize
    data class RequestState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false,
    ) : Parcelable

}
