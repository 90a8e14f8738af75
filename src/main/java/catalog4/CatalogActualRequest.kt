/*
 * Serializes a catalog id and update timestamp under catalog_id and catalog_updated_at names.
 */
package catalog4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CatalogActualRequest(
    @SerialName("catalog_id")
    private val catalogId: Int,

    @SerialName("catalog_updated_at")
    private val updated: String
)
