package app.auth3

import app.network.NetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос отправки OTP-кода на указанный телефон
 *
 * @property phoneNumber номер телефона
 */
@Serializable
class AuthOtpCodeRequest(@SerialName("phone") private val phoneNumber: String) : NetworkModel {
    /**
     * Empty companion allows companion extensions. The number is serialized under the key "phone".
     */
    companion object
}
