package app.activity

import kotlinx.serialization.Serializable

/** A titled text block (attempts, info) of the promotion's multi-action response. */
@Serializable
class ActivityInfo(
    val title: String,
    val description: String,
)
