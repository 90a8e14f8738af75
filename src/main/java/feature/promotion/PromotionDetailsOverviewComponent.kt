/*
 * Declares a Dagger component for the promotion details overview that exposes the lottery feature
 * component and the set of plugin components. The companion factory builds it from a host and its
 * deps, taking the LotteryCard by casting the host's model. A host holding any other model throws
 * ClassCastException there.
 */
package feature.promotion

import app.base.PluginComponent
import app.stack2.LotteryCard
import app.stack2.LotteryComponent
import rib.RibHost
import dagger.BindsInstance
import feature.lanreno.LanreNoBenefitDeps

interface PromotionDetailsOverviewComponent :
    LanreNoBenefitDeps,
    PromotionDetailsOverviewDeps {

    val featureComponent: LotteryComponent
    /**
     * JvmSuppressWildcards keeps the Java type Set<PluginComponent> so Dagger matches the Set
     * binding exactly.
     */
    val availableTypes: Set<@JvmSuppressWildcards PluginComponent>

    interface Creator {
        // Host and card are bound as instances, so the graph can inject them directly.
        fun create(
            @BindsInstance buildContext: RibHost,
            deps: PromotionDetailsOverviewDeps,
            @BindsInstance lotteryCard: LotteryCard
        ): PromotionDetailsOverviewComponent
    }

    companion object Factory {
        fun create(
            buildContext: RibHost,
            promotionDetailsOverviewDeps: PromotionDetailsOverviewDeps
        ): PromotionDetailsOverviewComponent =
            DaggerPromotionDetailsOverviewComponent
                .factory()
                .create(
                    buildContext,
                    promotionDetailsOverviewDeps,
                    buildContext.model as LotteryCard
                )
    }
}
