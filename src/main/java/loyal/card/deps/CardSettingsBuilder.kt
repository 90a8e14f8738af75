/*
 * Declares a dependency bundle for card limit settings and how to obtain one. The companion build
 * reads the host model as DraveRioInput, then delegates to the factory from FeedbackDetailsHost,
 * passing the host, deps and input.
 */
package loyal.card.deps

import recovery2.CardLimitComponent
import recovery2.DraveRioInput
import rib.RibHost

interface CardSettingsBuilder : CardLimitDeps {

    val componentDeps: CardLimitComponent

    interface Factory {
        fun build(
            buildContext: RibHost,
            deps: CardLimitDeps,
            input: DraveRioInput
        ): CardSettingsBuilder
    }

    companion object {
        fun build(
            buildContext: RibHost,
            cardLimitDeps: CardLimitDeps
        ): CardSettingsBuilder {
            // Throws ClassCastException when the host model is not a DraveRioInput.
            val input = buildContext.model as DraveRioInput

            return FeedbackDetailsHost.factory().build(buildContext, cardLimitDeps, input)
        }
    }
}
