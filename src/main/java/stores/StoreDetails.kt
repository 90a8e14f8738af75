/*
 * Serializable record for one store, where SerialName maps each snake_case JSON key to a camelCase
 * property.
 */
package stores

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.ApiResponse

/**
 * city and district are plain Int values, not nested objects; storeSynonyms is nullable so a JSON
 * null is accepted, and Contextual resolves its serializer through the format's module.
 */
@Serializable
class StoreDetails (
	val id: String,
	@SerialName("project_id")
	val projectId: Int,
	val city: Int,
	val district: Int,
	val lat: Double,
	val lon: Double,
	@SerialName("work_hours")
	val workHours: String,
	@SerialName("store_name")
	val storeName: String,
	@SerialName("store_address")
	val storeAddress: String,
	@SerialName("store_phone")
	val storePhone: String,
	@SerialName("current_shift_status")
	val currentShiftStatus: String,
	@SerialName("is_currently_open")
	val isCurrentlyOpen: Boolean,
	@SerialName("store_synonyms")
	@Contextual
	val storeSynonyms: List<String>?
) : ApiResponse
