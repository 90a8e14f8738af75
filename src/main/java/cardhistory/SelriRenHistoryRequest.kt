/*
 * Request body for one page of card history, encoded with snake_case keys for the token and date
 * range.
 */
package cardhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both dates lack defaults, so callers must pass them, null included.
 */
@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.card.history.SelriRenHistoryRequest")
class SelriRenHistoryRequest(
    @SerialName("access_token") private val accessToken: String,
    @SerialName("start_date") private val startDate: String?,
    @SerialName("end_date") private val endDate: String?,
    private val page: Int
)
