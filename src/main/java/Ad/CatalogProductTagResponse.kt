/*
 * Holds one product tag, its text and style, decoded from the tags list of a product.
 */
package Ad

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so every tag object must carry both keys.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.products.CatalogProductTagResponse")
class CatalogProductTagResponse(
    @SerialName("text")
    val text: String,
    @SerialName("style")
    val style: TagStyleRequest
) {
    /**
     * Both colours stay raw strings; nothing here parses them.
     */
    @Serializable
    @SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.products.CatalogProductTagResponse.TagStyleRequest")
    class TagStyleRequest(
        @SerialName("background_color")
        val backgroundColor: String,
        @SerialName("foreground_color")
        val foregroundColor: String
    )
}
