package app.analytics.events4

/**
 * Metadata of a captured event.
 *
 * @property sessionId the current session id
 * @property timestamp timestamp of the event
 * @property additionalCustomKeys additional custom keys of the event
 */
data class EventMetadata @JvmOverloads constructor(
  val sessionId: String,
  val timestamp: Long,
  val additionalCustomKeys: Map<String, Any?> = emptyMap(),
)
