package lottery2

import kotlinx.serialization.Serializable

/** One loyalty card of the promotion's lottery in the promotion details response, with its amount. */
@Serializable
class ItemBinding(
    val cardNumber: String,
    val amount: Int,
)
