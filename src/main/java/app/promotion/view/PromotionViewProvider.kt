/*
 * For each createRib call, builds a new PromotionView through PromotionBuilder from the given host
 * and the held dependencies.
 */
package app.promotion.view

import app.promotion.di.PromotionBuilder
import app.promotion.di.PromotionDeps
import app.rib2.RibBuilder
import rib.RibHost

class PromotionViewProvider(
    private val deps: PromotionDeps,
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): PromotionView =
        PromotionBuilder.create(buildContext, deps).build()
}
