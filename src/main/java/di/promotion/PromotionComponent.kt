package di.promotion

import app.base.PluginComponent
import app.promotion.lottery.LanreNoRouter
import app.promotion.lottery.PromotionPayload
import rib.RibHost

/** The lottery master's graph: its node ([router]) and its plugins for one host, whose model is the payload. */
interface PromotionComponent {

    fun router(): LanreNoRouter

    fun plugins(): Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: PromotionDeps, payload: PromotionPayload): PromotionComponent
    }

    companion object {
        /** The host's model must be a [PromotionPayload]. */
        fun create(buildContext: RibHost, deps: PromotionDeps): PromotionComponent =
            DaggerPromotionComponent.factory().create(buildContext, deps, buildContext.model as PromotionPayload)
    }
}
