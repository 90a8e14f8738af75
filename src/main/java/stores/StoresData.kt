/*
 * Groups lists of projects, stores, cities and districts into one ApiResponse; none has a default
 * value.
 */
package stores

import kotlinx.serialization.Serializable
import model.ApiResponse

@Serializable
class StoresData (
	val projects: List<ProjectType>,
	val stores: List<StoreDetails>,
	val city: List<StoreCity>,
	val district: List<StoreDistrict>
) : ApiResponse
