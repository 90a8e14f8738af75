/*
 * Builds the promotion list rib from its dependencies and host, then attaches the component's
 * plugins.
 */
package app.promotion.router2

import app.promotion.di.PromotionListComponent
import app.promotion.di.PromotionListDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class PromotionListBuilder(private val deps: PromotionListDeps) : ContextRibBuilder()
{
    override fun createRib(buildContext: RibHost): PromotionListView {
        val result = PromotionListComponent.create(
            deps = deps,
            buildContext = buildContext
        )
        // The cast throws ClassCastException if attachPlugins returns something that is not a
        // PromotionListView.
        return attachPlugins(result.rib, plugins = result.plugins) as PromotionListView
    }
}
