/*
 * Wraps an ActivityInfo as a StateSource whose state getter builds a new CardInfo from its title
 * and description.
 */
package app.mapper

import app.activity.ActivityInfo
import cardpending.model.CardInfo
import state.StateSource

fun ActivityInfo.toSummary() : StateSource = object : StateSource {
    override val state: CardInfo get() {
        return CardInfo(
            this@toSummary.title,
            this@toSummary.description
        )
    }
}
