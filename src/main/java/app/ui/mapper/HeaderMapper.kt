/*
 * Wraps a HeaderEntity as a StateSource whose state is PromotionTerms. terms becomes the link
 * description, linkText and linkUrl the link title and target, and isSelectable is passed on as
 * isFlippable.
 */
package app.ui.mapper

import app.multiactivity.PromotionTerms
import app.section.HeaderEntity
import state.StateSource

fun HeaderEntity.mapHeader(
    isSelectable: Boolean,
): StateSource = object : StateSource {
    override val state get() = this@mapHeader.let { header ->
        PromotionTerms(
            title = header.title,
            description = header.description,
            linkDescription = header.terms,
            linkTitle = header.linkText,
            link = header.linkUrl,
            isFlippable = isSelectable,
        )
    }
}
