/*
 * Declares a Dagger component that merges several dependency interfaces and exposes a LotteryView
 * and a set of PluginComponent. createComponent builds it through the generated
 * DaggerPromotionOverviewComponent factory, which is given the host, the outer dependencies and
 * the host's config.
 */
package feature.promotion.overview

import loyalty.addcard.PromotionDetailsOverviewAddNorviTecDeps
import app.base.PluginComponent
import app.lottery.activity.LotteryView
import app.lottery.activity.PromotionOverviewConfig
import feature.lanreno.LanreNoBenefitDeps
import rib.RibHost
import app.webpage.WebPageDependencies

interface PromotionOverviewComponent : PromotionDetailsOverviewAddNorviTecDeps,
    LanreNoBenefitDeps,
    PromotionOverviewDeps,
    WebPageDependencies {

    val lotteryView: LotteryView

    val items: Set<PluginComponent>

    companion object {
        fun createComponent(
            buildContext: RibHost,
            promotionDetailsOverviewDeps: PromotionOverviewDeps,
        ): PromotionOverviewComponent {
            // buildContext.model is cast to PromotionOverviewConfig; a model of any other type
            // throws ClassCastException here.
            return DaggerPromotionOverviewComponent.factory().create(
                buildContext,
                promotionDetailsOverviewDeps,
                buildContext.model as PromotionOverviewConfig,
            )
        }
    }

    /**
     * Its create parameters match, in order, the three arguments that createComponent passes.
     */
    fun interface ComponentFactory {

        fun create(
            buildContext: RibHost,
            promotionDetailsOverviewDeps: PromotionOverviewDeps,
            config: PromotionOverviewConfig,
        ): PromotionOverviewComponent
    }
}
