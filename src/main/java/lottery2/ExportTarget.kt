package lottery2

import app.activity.ActivityInfo
import kotlinx.serialization.Serializable
import voucher5.VoucherDataResponse

/**
 * The lottery of the promotion details response: the chances, the attempts and info blocks, its
 * description, the user's cards in it and the vouchers won.
 */
@Serializable
class ExportTarget(
    val chances: Int,
    val attempts: ActivityInfo,
    val info: ActivityInfo,
    val description: String,
    val items: List<ItemBinding>,
    val vouchers: List<VoucherDataResponse>,
)
