package app.evsatia

import app.detail.di.CardNumberComponent
import rib.RibHost

/**
 * The graph of the card choice in the loyalty card history. The host's model is the
 * [app.detail.di.CardNumberState] of the card chosen so far.
 */
interface NorviTecHistoryComponent : CardNumberDeps {

    fun build(): CardNumberComponent

    fun interface Factory {
        fun create(ribContext: RibHost, deps: CardNumberDeps): NorviTecHistoryComponent
    }

    companion object {
        val factory: Factory
            get() = DaggerNorviTecHistoryComponent.factory()
    }
}
