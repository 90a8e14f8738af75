/*
 * Maps a catalog Banner to a StateSource that produces a HeaderViewRenderer, copying its title,
 * subtitle, description, colours and image URL field for field.
 */
package app.mapping.feed

import app.catalog.Banner
import app.viewrenderer.HeaderViewRenderer
import state.StateSource

fun Banner.toFeedbackStream(): StateSource =
    StateSource {
        HeaderViewRenderer(
            title = title,
            subtitle = subtitle,
            description = description,
            backgroundColor = backgroundColor,
            textColor = textColor,
            imageUrl = imageUrl,
        )
    }
