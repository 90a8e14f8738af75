/*
 * Describes one catalog plate decoded from JSON: image, texts, a PlateType, a code, a show-times
 * flag and an optional typed payload.
 */
package app.plates

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.types.PlateType

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.plates.PlateResponse")
class PlateResponse(
    @SerialName("id") private val plateId: Int,
    @SerialName("image") val image: String,
    @SerialName("title") val title: String,
    @SerialName("description") val description: String,
    @SerialName("type") val type: PlateType,
    @SerialName("is_show_times") val isShowTimes: Boolean,
    @SerialName("code") val code: String,
    @SerialName("data") val data: PlateDataResponse?,
) : StateHolder
