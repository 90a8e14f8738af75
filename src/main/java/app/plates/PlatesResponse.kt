/*
 * Wraps a list of plates; it has no @SerialName, so it is read from the JSON key data.
 */
package app.plates

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.plates.PlatesResponse")
class PlatesResponse(
    val data: List<PlateResponse>
)
