/*
 * Serializable promotion tag holding display text plus its text and background colors as strings.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.database.api.state.CatalogPromotionTag")
class CatalogPromotionTag(
    val text: String,
    val textColor: String,
    val backgroundColor: String
)
