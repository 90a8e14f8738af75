package market

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The server's answers that name a market (a store of the chain). */
object MarketResponse {
    /** A market as the server names it: its full name and its short name. */
    @Serializable
    class Market(
        @SerialName("name") val name: String,
        @SerialName("short_name") val shortName: String? = null,
    )
}
