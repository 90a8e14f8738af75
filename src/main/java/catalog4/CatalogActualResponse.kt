/*
 * Holds one boolean, serialized under the serial name result.
 */
package catalog4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CatalogActualResponse(
    @SerialName("result")
    val result: Boolean
)
