/*
 * Serializable wrapper that holds the promotion details payload under its data field.
 */
package app.promotion5

import kotlinx.serialization.Serializable

@Serializable
class GetPromotionDetailsResponse(
  val data: GetPromotionDetailsDataResponse,
)
