package norvitec.history

import domain.HistoryType
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of a loyalty card's history: a purchase (its receipt, store and points) or a retro
 * bonus. Amounts are optional except the day's total.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.history.loyal.NorviTecHistoryDataResponse")
class NorviTecHistoryDataResponse(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("type") val pushType: HistoryType = HistoryType.PURCHASE,
    @SerialName("type_title") val typeTitle: String? = null,
    @SerialName("type_image") val typeImage: String? = null,
    @SerialName("check_id") val checkId: String? = null,
    @Contextual val accrued: BigDecimal? = null,
    @Contextual val debited: BigDecimal? = null,
    @Contextual @SerialName("birthday_point") val birthdayPoint: BigDecimal? = null,
    @Contextual @SerialName("check_summary") val checkSummary: BigDecimal? = null,
    @Contextual @SerialName("market_point") val marketPoint: BigDecimal? = null,
    @Contextual @SerialName("product_point") val productPoint: BigDecimal? = null,
    @Contextual @SerialName("transaction_point") val transactionPoint: BigDecimal? = null,
    @Contextual @SerialName("retro_month_bonus") val retroMonthBonus: BigDecimal? = null,
    @Contextual @SerialName("retro_quarter_bonus") val retroQuarterBonus: BigDecimal? = null,
    @Contextual @SerialName("day_total_sum") val dayTotalSum: BigDecimal = BigDecimal.ZERO,
    @SerialName("total_bonus") val totalBonus: String? = null,
    val percent: String? = null,
    val market: NorviTecHistoryMarket? = null,
    @SerialName("is_voting_available") val isVotingAvailable: Boolean = false,
    @SerialName("message_en") val messageEn: String? = null,
    @SerialName("message_ru") val messageRu: String? = null,
    @SerialName("message_uz") val messageUz: String? = null,
)

/** The store of a history entry; the details read its address as [card]. */
@Serializable
class NorviTecHistoryMarket(
    val name: String? = null,
    @SerialName("short_name") val shortName: String? = null,
    @SerialName("address") val card: String? = null,
    val cause: String? = null,
)
