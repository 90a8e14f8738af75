/*
 * Holds the whole promotion screen state as one Parcelable value, so it can be saved and restored
 * in a single piece. It carries display texts and colors, the card pending data, optional
 * condition and benefit info, vouchers, and a nested group of request-status flags.
 */
package promotion2

import android.os.Parcelable
import cardpending.model.CardInfo
import cardpending.model.CardPending
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionActivityState(
    val header: String,
    val title: String,
    val description: String,
    val backgroundColor: String,
    val primaryTextColor: String,
    val secondaryTextColor: String? = null,
    val foregroundColor: String? = null,
    val requestState: DetailsRequestState = DetailsRequestState(),
    val conditionDescription: String? = null,
    val participateLoading: Boolean = false,
    val cardPending: CardPending,
    val conditionUrl: String? = null,
    val info: CardInfo? = null,
    val benefit: CardInfo? = null,
    val vouchers: List<Parcelable> = emptyList(),
    val isInitialized: Boolean = false) : Parcelable {

    /**
     * Each status is set by building a new instance with one or two flags true. All other flags
     * fall back to their false defaults.
     */
    @Parcelize
    data class DetailsRequestState(
        val forceLoading: Boolean = false,
        val isLoad: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable

}
