package cardcreate

import kotlinx.serialization.Serializable
import app.network.NetworkModel

/** The answer to a new card's phone: [status] tells whether a code was sent to it. */
@Serializable
class CardCreateOtpResponse(
    val status: Status? = null,
) : NetworkModel {

    @Serializable
    @JvmInline
    value class Status(val value: Boolean) {
        fun isValid(): Boolean = value
    }
}
