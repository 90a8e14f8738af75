package app.promotion4

import app.promotion.ui2.PromotionPayload
import app.promotion.ui2.PromotionRouterScope
import app.base.PluginComponent
import app.promotion.di.PromotionDeps
import app.promotiondetails.PromotionDetailsDeps
import rib.RibHost

/**
 * One component provides the promotion-details, promotion UI and promotion dependencies, so a
 * single instance serves all of those modules; its graph also implements the app's [AppComponent]
 * (a Kotlin interface cannot join that Java interface's getStoreFactory() with the Kotlin Deps'
 * storeFactory property).
 */
interface PromotionFeature :
    PromotionDetailsDeps,
    PromotionDeps,
    promotion3.PromotionDeps {

    val promotionIds: Set<PluginComponent>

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

    val dependencies: PromotionRouterScope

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
                payload = buildContext.model as PromotionPayload
            )
    }
}
