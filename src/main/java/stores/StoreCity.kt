/*
 * Serializable city record with id, name and coordinates, implementing ApiResponse.
 */
package stores

import kotlinx.serialization.Serializable
import model.ApiResponse

@Serializable
class StoreCity(
	val id: Int,
	val name: String,
	val lat: Double,
	val lon: Double
) : ApiResponse
