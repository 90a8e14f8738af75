/*
 * Models one catalog product decoded with kotlinx.serialization, where each property reads the
 * snake_case key named in its @SerialName. The class implements StateHolder, so a decoded product
 * can be passed wherever that type is expected.
 */
package Ad

import adtypes.PriceType
import adtypes.AdLayoutType
import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be absent from the input; id, imageUrl, type, title and the
 * other fields without defaults must be present, or decoding throws.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.products.CatalogProductDataResponse")
class CatalogProductDataResponse(
    @SerialName("actual_price")
    val actualPrice: String,
    @SerialName("category_id")
    val categoryId: Int? = null,
    @SerialName("id")
    val id: Int,
    @SerialName("image_url")
    val imageUrl: String,
    @SerialName("market_place_name")
    val marketPlaceName: String,
    @SerialName("name")
    private val name: String,
    @SerialName("old_price")
    val oldPrice: String? = null,
    @SerialName("weight_param")
    val weightParam: String? = null,
    @SerialName("price_tag_type")
    val priceTagType: PriceType,
    @SerialName("product_url")
    val productUrl: String? = null,
    @SerialName("promotion_type")
    val promotionType: String? = null,
    @SerialName("type")
    val type: AdLayoutType,
    @SerialName("weight")
    val weight: String? = null,
    @SerialName("title")
    val title: String,
    @SerialName("tags")
    val tags: List<CatalogProductTagResponse>? = null
) : StateHolder
