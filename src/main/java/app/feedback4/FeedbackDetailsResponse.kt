package app.feedback4

import kotlinx.serialization.Serializable

/** One feedback thread, as `api/v3/feedback/{id}` gives it (the details page reads its [data]). */
@Serializable
class FeedbackDetailsResponse(
  val data: FeedbackDataResponse
)
