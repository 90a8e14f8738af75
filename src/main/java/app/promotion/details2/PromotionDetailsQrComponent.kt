package app.promotion.details2

import app.presenter2.ErrorInfo
import app.presenter2.PromotionQrComponent
import feature.promotiondetailsqr.PromotionDetailsQrDeps
import rib.RibHost

/** The promotion QR's graph: one [router] (the screen) for one host, whose model is the code shown. */
interface PromotionDetailsQrComponent : PromotionDetailsQrDeps {

    val router: PromotionQrComponent

    fun interface Factory {
        fun create(buildContext: RibHost, deps: PromotionDetailsQrDeps, payload: ErrorInfo): PromotionDetailsQrComponent
    }

    companion object {
        /** The host's model must be an [ErrorInfo]. */
        fun create(buildContext: RibHost, deps: PromotionDetailsQrDeps): PromotionDetailsQrComponent =
            DaggerPromotionDetailsQrComponent.factory().create(buildContext, deps, buildContext.model as ErrorInfo)
    }
}
