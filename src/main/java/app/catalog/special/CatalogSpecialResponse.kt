/*
 * Describes, with kotlinx.serialization, the JSON of a special catalog page under data. Fields
 * that have a default may be missing from the JSON and then decode as null. Fields without a
 * default must be present, or decoding throws a SerializationException. This package's
 * PromotionDetailsOverviewIntent is a category model and is not the store action of the same name
 * in app.cardselection.
 */
package app.catalog.special

import Ad.CatalogProductDataResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A special catalog page (one banner of the catalog): its categories, disclaimer, price-tag colours and products. */
@Serializable
class CatalogSpecialResponse(val data: CatalogSpecialDataResponse)

/**
 * categories, disclaimer and price_tag may be missing; products has no default, so a page without
 * it fails to decode.
 */
@Serializable
class CatalogSpecialDataResponse(
    val categories: List<PromotionDetailsOverviewIntent>? = null,
    val disclaimer: CatalogSpecialDisclaimerDataResponse? = null,
    @SerialName("price_tag") val priceTag: CatalogSpecialPriceTagDataResponse? = null,
    val products: List<CatalogProductDataResponse>,
)

/** One category tab of the page. */
@Serializable
class PromotionDetailsOverviewIntent(
    val id: Int,
    val title: String? = null,
)

/**
 * When a disclaimer is present, all four of its fields are required, and text_button is a nested
 * object.
 */
@Serializable
class CatalogSpecialDisclaimerDataResponse(
    val title: String,
    val description: String,
    @SerialName("text_button") val textButton: CatalogSpecialTextButtonResponse,
    val url: String,
)

/**
 * color is kept as the raw string the server sends and is not checked here.
 */
@Serializable
class CatalogSpecialTextButtonResponse(
    val text: String,
    val color: String,
)

/**
 * The three colours are raw strings, and every field is required whenever price_tag is present.
 */
@Serializable
class CatalogSpecialPriceTagDataResponse(
    @SerialName("price_color") val priceColor: String,
    @SerialName("weight_color") val weightColor: String,
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("is_price_border_enabled") val isPriceBorderEnabled: Boolean,
)
