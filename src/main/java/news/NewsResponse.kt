/*
 * Describes a news item decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties. Only sapId may be null; every other field is required and non-null.
 */
package news

import network.NetworkResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NewsResponse(
    @SerialName("sap_id")
    val sapId: String?,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("body")
    val body: String,
    @SerialName("head")
    val head: String,
    @SerialName("image")
    val image: String,
    @SerialName("image_thumb")
    val imageThumb: String,
    @SerialName("title")
    val title: String
) : NetworkResponse
