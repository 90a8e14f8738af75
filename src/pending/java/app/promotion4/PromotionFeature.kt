package app.promotion4

import app.promotion.ui2.PromotionPayload
import app.promotion.ui2.PromotionRouterScope
import app.promotiondetails.PromotionDetailsDependencies
import promotionui.PromotionUiDependencies
import promotion3.PromotionDependencies
import rib.RibHost

/**
 * One component provides the app, promotion-details, promotion UI and promotion dependencies, so a
 * single instance serves all of those modules.
 */
interface PromotionFeature : AppComponent,
    PromotionDetailsDependencies,
    PromotionUiDependencies,
    PromotionDependencies {

    val promotionIds: Set<String>

    /**
     * Creator takes the payload explicitly; Factory.create below reads it from the host instead.
     */
    interface Creator {
        fun create(
            buildContext: RibHost,
            promotionDeps: AppComponent,
            payload: PromotionPayload
        ): PromotionFeature
    }

    fun getDependencies(): PromotionRouterScope

    companion object Factory {
        // The promotion payload is taken from the build context.
        fun create(
            buildContext: RibHost,
            promotionDeps: AppComponent
        ) = ComponentFactory
            .createBuilder()
            .create(
                buildContext = buildContext,
                promotionDeps = promotionDeps,
                payload = buildContext.payload<PromotionPayload>()
            )
    }
}
