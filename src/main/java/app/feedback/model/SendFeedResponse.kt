/*
 * Serializable class with no properties, so an instance carries no data.
 */
package app.feedback.model

import kotlinx.serialization.Serializable

@Serializable
class SendFeedResponse
