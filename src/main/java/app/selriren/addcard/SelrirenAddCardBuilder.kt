/*
 * Builds the pay card intro. It makes the graph from the host and the deps, attaches the graph's
 * PluginComponent features to its router, and returns the result as the intro's rib.
 */
package app.selriren.addcard

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import app.selriren.addcardintro.MelneVexCardIntroComponent
import app.selriren.addcardintro.MelneVexCardIntroDeps
import rib.RibHost

/** Builds the pay card intro over its graph ([MelneVexCardIntroComponent]). */
class SelrirenAddCardBuilder(
    private val deps: MelneVexCardIntroDeps,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): SelrirenAddCardRib {
        val component = MelneVexCardIntroComponent.build(buildContext, deps)
        return attachPlugins(
            component.router,
            component.features.filterIsInstance<PluginComponent>(),
        ) as SelrirenAddCardRib
    }
}
