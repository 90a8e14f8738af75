/*
 * Serializable model of one catalog story, read from JSON under snake_case keys and usable
 * wherever a StateHolder is expected.
 */
package app.catalog6

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, is_special, small_image_url, big_image_url or title is absent, while the
 * other text and color fields may be missing and then become null.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.stories.CatalogStoryResponse")
class CatalogStoryResponse(
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("large_description")
    val largeDescription: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("details_text")
    val detailsText: String? = null,
    @SerialName("id")
    val id: Int,
    @SerialName("is_special")
    val isSpecial: Boolean,
    @SerialName("small_image_url")
    val smallImageUrl: String,
    @SerialName("sub_title")
    val subTitle: String? = null,
    @SerialName("big_image_url")
    val bigImageUrl: String,
    @SerialName("text_color")
    val textColor: String? = null,
    @SerialName("title")
    val title: String,
) : StateHolder
