/*
 * Holds one slide of promotion rules as decoded from the network: text fields plus colors, with
 * the keys text_color and background_color mapped to camel-case properties and index kept as a
 * String.
 */
package promotion.multiaction

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name independently of this class's Kotlin package.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.multiaction.MultiactionRulesSlideResponse")
class MultiactionRulesSlideResponse(
    val title: String,
    val description: String,
    val slide: String,
    val index: String,
    @SerialName("text_color")
    val textColor: String,
    @SerialName("background_color")
    val backgroundColor: String
) : StateHolder {
    companion object
}
