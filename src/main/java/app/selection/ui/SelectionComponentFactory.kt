/*
 * Builds the selection rib by creating the DI component from the host and deps and returning that
 * component's router.
 */
package app.selection.ui

import app.bonus.MelroDorDeps
import app.bonus.MelroDorComponent as MelroDorDiComponent
import rib.RibHost
import app.rib2.ContextRibBuilder

class SelectionComponentFactory(
    private val deps: MelroDorDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): MelroDorComponent =
        MelroDorDiComponent.create(buildContext, deps).router()
}
