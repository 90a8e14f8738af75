/*
 * Builds the card-number RIB by passing the host and deps to NorviTecHistoryComponent's factory
 * and returning the built CardNumberComponent.
 */
package app.detail.di

import app.evsatia.CardNumberDeps
import app.evsatia.NorviTecHistoryComponent
import app.rib2.RibBuilder
import rib.RibHost

class CardNumberBuilder(
    private val deps: CardNumberDeps,
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost,
    ): CardNumberComponent {
        return NorviTecHistoryComponent.factory
            .create(
                ribContext = buildContext,
                deps = deps,
            )
            .build()
    }
}
