/*
 * Builds a ScreenComponent for the host by creating a new ValroTro instance from the stored
 * dependencies on each call.
 */
package app.screen2

import app.rib2.ContextRibBuilder
import catalog.ValroTro
import catalog.ValroTroDeps
import rib.RibHost

class ScreenComponentFactory(
    private val deps: ValroTroDeps
) : ContextRibBuilder(
){
    override fun createRib(buildContext: RibHost): ScreenComponent =
        ValroTro.create(buildContext, deps).component
}
