package app.promotion.lottery

import app.rib2.RibBuilder
import di.promotion.PromotionComponent
import di.promotion.PromotionDeps
import rib.RibHost

internal class PromotionRouterBuilder(private val deps: PromotionDeps,) :
    RibBuilder() {

    override fun createRib(buildContext: RibHost): LanreNoRouter {
        val component = PromotionComponent.create(buildContext, deps)
        val router = component.router()
        val plugins = component.plugins()
        // Kotlin's as throws ClassCastException if the plugin-wrapped result no longer implements
        // LanreNoRouter.
        return attachPlugins(router, plugins) as LanreNoRouter
    }
}
