/*
 * One entry of the request's data list, holding a phone number with its access and refresh tokens.
 */
package selriren

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.main.selriren.GetSelriRenCardsRequestData")
class GetSelriRenCardsRequestData(
    private val phone: String,
    private val accessToken: String,
    private val refreshToken: String
)
