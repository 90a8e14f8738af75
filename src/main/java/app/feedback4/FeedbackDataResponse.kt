/*
 * One feedback entry decoded from JSON, with snake_case keys mapped to the image lists and
 * timestamps; only createdAt, id, read and updatedAt are required, while the others default to
 * null when absent.
 */
package app.feedback4

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.feedback.list.GetFeedbackDataResponse")
class FeedbackDataResponse(
  val answerMessage: String? = null,

  @SerialName("client_images")
  val clientImages: List<String>? = null,

  @SerialName("created_at")
  val createdAt: String,

  @SerialName("crm_images")
  val crmImages: List<String>? = null,
  val id: Int,
  val question: String? = null,
  val read: Int,

  @SerialName("updated_at")
  val updatedAt: String
):StateHolder
