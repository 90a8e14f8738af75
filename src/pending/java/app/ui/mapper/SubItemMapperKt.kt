package app.ui.mapper

import promotion.multiaction.MultiactionRulesSlideResponse
import app.multiactivity.MultiActivityIntroSlide
import state.StateSource

fun MultiactionRulesSlideResponse.mapSubItem(): StateSource<MultiActivityIntroSlide> =
    object : StateSource<MultiActivityIntroSlide> {
        // Copies each slide field unchanged, passing index through as slideBackground. Nothing is
        // reordered or filtered.
        override fun get() = this@mapSubItem.let { subItem ->
            MultiActivityIntroSlide(
                title = subItem.title,
                description = subItem.description,
                preview = subItem.slide,
                slideBackground = subItem.index,
                textColor = subItem.textColor,
                backgroundColor = subItem.backgroundColor,
            )
        }
    }
