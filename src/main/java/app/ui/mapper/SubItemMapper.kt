/*
 * Wraps a rules slide response as a StateSource whose state is a MultiActivityIntroSlide with the
 * same title, description, slide, index and colors; PageMapper reads it once per slide.
 */
package app.ui.mapper

import promotion.multiaction.MultiactionRulesSlideResponse
import app.multiactivity.MultiActivityIntroSlide
import state.StateSource

fun MultiactionRulesSlideResponse.mapSubItem(): StateSource =
    object : StateSource {
        override val state get() = this@mapSubItem.let { subItem ->
            MultiActivityIntroSlide(
                title = subItem.title,
                description = subItem.description,
                slide = subItem.slide,
                index = subItem.index,
                textColor = subItem.textColor,
                backgroundColor = subItem.backgroundColor,
            )
        }
    }
