/*
 * Dagger component for the promotion details screen. It exposes everything required by
 * CalendarDeps, PromotionDetailsDependencies and PromotionDetailsDeps, plus the screen context and
 * a set of plugin components. Callers use the companion's create, which passes the host, the
 * outside deps and the host's model on to the generated factory.
 */
package app.promotion.details

import app.base.PluginComponent
import app.promotiondetails.PromotionDetailsDeps
import app.soldatro.CalendarDeps
import app.promotion.di2.PromotionDetailsDependencies
import app.router2.PromotionDetails
import app.router2.PromotionDetailsPayload
import rib.RibHost

interface PromotionDetailsComponent : CalendarDeps, PromotionDetailsDependencies, PromotionDetailsDeps {
    val componentContext: PromotionDetails
    val subscriptions: Set<PluginComponent>

    companion object PromotionDetailsCreator {
        fun create(buildContext: RibHost, promotionDetailsDeps: PromotionDetailsDeps): PromotionDetailsComponent {
            // The cast throws ClassCastException unless the host's model is a
            // PromotionDetailsPayload.
            return DaggerPromotionDetailsComponent.factory()
                .create(buildContext, promotionDetailsDeps, buildContext.model as PromotionDetailsPayload)
        }
    }

    /**
     * Takes the same three arguments that create passes to the generated factory.
     */
    interface PromotionDetailsFactory {
        fun create(
            buildContext: RibHost,
            promotionDetailsDeps: PromotionDetailsDeps,
            payload: PromotionDetailsPayload,
        ): PromotionDetailsComponent
    }
}
