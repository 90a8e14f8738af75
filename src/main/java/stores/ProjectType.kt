/*
 * Serializable id-and-name record that also implements ApiResponse.
 */
package stores

import kotlinx.serialization.Serializable
import model.ApiResponse

@Serializable
class ProjectType(
	val id: Int,
	val name: String
) : ApiResponse
