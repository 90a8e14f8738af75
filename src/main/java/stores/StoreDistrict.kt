/*
 * Serializable district record; the JSON key city_id maps to cityId, alongside name and
 * coordinates.
 */
package stores

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.ApiResponse

@Serializable
class StoreDistrict(
	val id: Int,
	@SerialName("city_id")
	val cityId: Int,
	val name: String,
	val lat: Double,
	val lon: Double
) : ApiResponse
