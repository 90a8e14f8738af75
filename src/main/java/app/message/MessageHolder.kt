/*
 * Holds one headline, exposed read-only as the message.
 */
package app.message

import app.headline.Headline

class MessageHolder(
    val message: Headline
)
