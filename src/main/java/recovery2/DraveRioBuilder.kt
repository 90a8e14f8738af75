/*
 * Builds the component by passing the host context and the stored deps to CardSettingsBuilder and
 * returning its componentDeps.
 */
package recovery2

import app.rib2.RibBuilder
import loyal.card.deps.CardLimitDeps
import loyal.card.deps.CardSettingsBuilder
import rib.RibHost

class DraveRioBuilder(
    private val deps: CardLimitDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): CardLimitComponent =
        CardSettingsBuilder.build(buildContext, deps).componentDeps
}
