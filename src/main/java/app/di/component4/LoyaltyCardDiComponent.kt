package app.di.component4

import app.loyalty.card3.CardNumberHolder
import app.loyalty.card3.LoyaltyCardComponent
import rib.RibHost

/** The lottery attempts' card change graph: its screen for one host, whose model is the selected card's number. */
interface LoyaltyCardDiComponent : ComponentDependencies {

    fun presenter(): LoyaltyCardComponent

    fun interface StoresIntent {
        fun build(host: RibHost, deps: ComponentDependencies, cardNumber: CardNumberHolder): LoyaltyCardDiComponent
    }

    companion object {
        /** The host's model must be a [CardNumberHolder]. */
        fun create(buildContext: RibHost, deps: ComponentDependencies): LoyaltyCardDiComponent =
            ComponentFactory.factory().build(buildContext, deps, buildContext.model as CardNumberHolder)
    }
}
