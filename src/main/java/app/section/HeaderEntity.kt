package app.section

import kotlinx.serialization.Serializable

/**
 * The terms block of the promotion details response: title, description, the terms text and the
 * link (text and address) to the full terms.
 */
@Serializable
class HeaderEntity(
    val title: String? = null,
    val description: String? = null,
    val terms: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null,
)
