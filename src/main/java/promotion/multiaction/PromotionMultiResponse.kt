/*
 * Groups the rules, two ActivityInfo blocks, prize vouchers and cards into one serializable
 * response. No property has a default, so decoding fails with a missing-field error when any key
 * is absent.
 */
package promotion.multiaction

import app.activity.ActivityInfo
import app.multiaction.PromotionSetCard
import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import voucher5.VoucherDataResponse

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.multiaction.PromotionMultiResponse")
class PromotionMultiResponse(
    val rules: StoreExecutor,
    val attempts: ActivityInfo,
    val info: ActivityInfo,
    val prizes: List<VoucherDataResponse>,
    val cards: List<PromotionSetCard>
) : StateHolder {
    companion object
}
