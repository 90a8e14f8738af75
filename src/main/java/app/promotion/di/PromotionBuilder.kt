package app.promotion.di

import app.promotion.view.PromotionView
import rib.RibHost

/** The promotions list's graph: one list screen ([PromotionView]) for one host. */
interface PromotionBuilder {

    fun build(): PromotionView

    fun interface Factory {
        fun create(buildContext: RibHost, promotionDeps: PromotionDeps): PromotionBuilder
    }

    companion object {
        /** Delegates to the factory written in Dagger's generated form. */
        fun create(buildContext: RibHost, promotionDeps: PromotionDeps): PromotionBuilder =
            DaggerPromotionBuilder.factory().create(buildContext, promotionDeps)
    }
}
