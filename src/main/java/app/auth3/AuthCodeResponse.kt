package app.auth3

import app.network.NetworkModel
import kotlinx.serialization.Serializable

/**
 * Ответ на запрос отправки OTP-кода на указанный телефон
 */
@Serializable
class AuthCodeResponse(private val message: String) : NetworkModel {
    /**
     * Empty companion allows extensions on AuthCodeResponse.Companion.
     */
    companion object
}
