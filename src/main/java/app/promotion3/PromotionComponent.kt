/*
 * Declares the promotion dependency graph, exposing the LanreNo component and a set of plugin
 * components, and inherits activity and benefit dependencies. Factory.create reads the host's
 * model as the CardModel payload and passes it, the host and the deps to the Dagger-generated
 * factory.
 */
package app.promotion3

import app.base.PluginComponent
import app.lanreno.CardModel
import app.lanreno.LanreNoComponent
import feature.lanreno.LanreNoBenefitDeps
import rib.RibHost

interface PromotionComponent :
    PromotionActivityDeps,
    LanreNoBenefitDeps {

    val lanreNoComponent: LanreNoComponent
    val dependencies: Set<PluginComponent>

    interface Creator{
        fun create(
            buildContext: RibHost,
            deps: PromotionActivityDeps,
            payload: CardModel
        ): PromotionComponent
    }

    companion object Factory {
        fun create(
            buildContext: RibHost,
            promotionActivityDeps: PromotionActivityDeps
        ): PromotionComponent {
            // The cast throws ClassCastException unless the host's model is a CardModel.
            return DaggerPromotionComponent.factory().create(
                buildContext = buildContext,
                deps = promotionActivityDeps,
                payload = buildContext.model as CardModel
            )
        }
    }
}
