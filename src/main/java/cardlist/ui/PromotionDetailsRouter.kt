/*
 * Drives navigation of the promotion details screen through a stack of parcelable configurations.
 * The stack starts with CardsListed under a fixed key. createChild turns each configuration into a
 * child: CardSelected builds a loyalty card component for the selected card number, and
 * CardsListed yields the empty child.
 */
package cardlist.ui

import com.arkivanov.decompose.ComponentContext
import android.os.Parcelable
import app.loyalty.card3.CardNumberHolder
import app.loyalty.card3.LoyaltyCardComponent
import app.loyalty.card3.LoyaltyCardComponentFactory
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class PromotionDetailsRouter(
    buildContext: RibHost,
    private val lotteryAttemptsCardChangeBuilder: LoyaltyCardComponentFactory,
) : BaseRouterComponent<PromotionDetailsRouter.RouterConfiguration, PromotionDetailsRib.Child>(buildContext) {


    /**
     * Configurations of the promotion details router.
     *
     * - CardsListed: the initial configuration of the router.
     * - CardSelected: holds the selected card number and shows the card change child.
     */
    sealed interface RouterConfiguration : Parcelable {
        @Parcelize
        object CardsListed : RouterConfiguration

        @Parcelize
        class CardSelected(
            val selectedCardNumber: String
        ) : RouterConfiguration
    }

    /**
     * The initial stack holds only CardsListed, so no card component exists until the stack
     * receives a CardSelected configuration.
     */
    private val routerState =
        createRouter({ listOf(RouterConfiguration.CardsListed) }, "promotion_details_attempts_router_key")

    override fun buildRouter() = routerState

    /**
     * The factory result is cast to LoyaltyCardComponent, and the when needs no else branch
     * because RouterConfiguration is sealed.
     */
    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): PromotionDetailsRib.Child = when (configuration) {
        is RouterConfiguration.CardSelected -> PromotionDetailsRib.Child.RibChild(
            lotteryAttemptsCardChangeBuilder.build(
                componentContext,
                CardNumberHolder(configuration.selectedCardNumber)
            ) as LoyaltyCardComponent
        )

        is RouterConfiguration.CardsListed -> PromotionDetailsRib.Child.EmptyChild
    }

    private companion object
}
