package feature.promotion

import app.base.PluginComponent as MoreLikeThisLinkType
import app.stack2.LotteryCard
import app.stack2.LotteryComponent
import rib.RibHost as BuildContext
import dagger.BindsInstance
import feature.lanreno.LanreNoBenefitDeps

interface PromotionDetailsOverviewComponent :
    LanreNoBenefitDeps,
    PromotionDetailsOverviewDeps {

    val featureComponent: LotteryComponent
    /**
     * JvmSuppressWildcards keeps the Java type Set<MoreLikeThisLinkType> so Dagger matches the Set
     * binding exactly.
     */
    val availableTypes: Set<@JvmSuppressWildcards MoreLikeThisLinkType>

    interface Creator {
        fun create(
            @BindsInstance buildContext: BuildContext,
            deps: PromotionDetailsOverviewDeps,
            @BindsInstance lotteryCard: LotteryCard
        ): PromotionDetailsOverviewComponent
    }

    companion object Factory {
        /**
         * buildContext.model must be a LotteryCard; any other model makes the cast throw
         * ClassCastException while the component is being built.
         */
        fun create(
            buildContext: BuildContext,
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
