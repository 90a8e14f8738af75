/*
 * Serializable feedback-info response whose single field is the data payload, with a fixed serial
 * name.
 */
package app.feedback3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.feedback.info.GetFeedInfoResponse")
data class FeedInfoResponse(
    val data: GetFeedInfoDataResponse,
)
