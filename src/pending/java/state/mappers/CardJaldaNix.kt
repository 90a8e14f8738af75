/*
 * Wraps a card state as a state source for the router: loading resets to the default config, a
 * selected card opens its number config, and other states read null.
 */
package state.mappers

import app.card.state.CardState
import app.export.AltaNoRouter
import state.StateSource

private typealias CardCatchUp = AltaNoRouter.RouterConfig

fun CardState.mapCardState(): StateSource<CardCatchUp?> = object : StateSource<CardCatchUp?> {
    private val holder = this@mapCardState
    override fun read(): CardCatchUp? = compute()
    private fun compute(): CardCatchUp? = when (holder) {
        is CardState.Loading -> AltaNoRouter.RouterConfig.Default
        is CardState.CardSelected -> AltaNoRouter.RouterConfig.CardSelected(holder.selectedCardNumber)
        else -> null
    }
}
