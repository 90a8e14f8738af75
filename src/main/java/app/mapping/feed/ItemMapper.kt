/*
 * Maps a disclaimer response to a StateSource that builds a view Banner. The button's text and
 * colour become the action text and action colour.
 */
package app.mapping.feed

import app.catalog.special.CatalogSpecialDisclaimerDataResponse
import app.viewrenderer.Banner
import state.StateSource

fun CatalogSpecialDisclaimerDataResponse.toItemStream(): StateSource =
    StateSource {
        Banner(
            title = title,
            description = description,
            actionText = textButton.text,
            actionTextColor = textButton.color,
            url = url,
        )
    }
