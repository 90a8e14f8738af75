/*
 * Gives the kotlinx.serialization shape of a promotion's details: required colour strings, title,
 * description, header image and id, plus optional cards, terms, lottery, multi-action data, prize
 * shells, vouchers and a promotion type.
 */
package app.promotion5

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.section.HeaderEntity
import app.section.SectionEntity
import lottery2.ExportTarget
import promotion.multiaction.PromotionMultiResponse
import voucher5.VoucherDataResponse

/**
 * Properties with a null default may be absent from the input, while those without a default must
 * be present or decoding fails.
 */
@Serializable
data class GetPromotionDetailsDataResponse(
    val backgroundColor: String,
    val cards: SectionEntity? = null,
    val description: String,
    val foregroundColor: String? = null,
    val headerImage: String,
    val id: Int,
    val primaryTextColor: String,
    val secondaryTextColor: String,
    val hintTextColor: String,
    val terms: HeaderEntity? = null,
    val title: String,
    val lottery: ExportTarget? = null,
    val multiaction: PromotionMultiResponse? = null,
    @SerialName("prize_shell")
    val prizeShell: List<PromotionDeck>? = null,
    val vouchers: List<VoucherDataResponse>? = null,
    @SerialName("promotion_type")
    val promotionType: String? = null,
): StateHolder
