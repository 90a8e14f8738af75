/*
 * A page of feedback entries plus PaginationResponse metadata; decoding fails unless both data and
 * pagination are present.
 */
package app.feedback4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pagination.PaginationResponse

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.feedback.list.GetFeedbacksResponse")
class FeedbacksResponse(
  val data: List<FeedbackDataResponse>,
  val pagination: PaginationResponse
)
