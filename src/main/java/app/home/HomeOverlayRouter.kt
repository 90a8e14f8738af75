/*
 * Turns each Home overlay configuration into the child component shown for it. The sealed
 * configuration interface lists every overlay this router can hold, and createChild builds the
 * matching Destination by calling one of the injected builders with the child's ComponentContext.
 * Configurations that carry fields copy them into the builder's model object, while field-free
 * objects build with buildWithoutData or a null model. The stack is created once through
 * createRouter and returned by buildRouter, and it starts on a configuration that maps to an empty
 * destination.
 */
package app.home

import android.os.Parcelable
import app.cardtype.CardType
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder
import recovery2.DraveRioInput
import app.cardentry.AddCardBuilder
import app.cardentry.ScreenContract
import app.feedback.nodes.SelriRenDescriptionComponent
import app.market.CatalogStoreComponent
import app.nav.NavigationRib
import app.phone.flow.PhoneFlow
import app.selection.ui.MelroDorComponent
import cardpending.component.LoyaltyCardCreateErrorComponent
import checkout.CheckoutContract
import deal.MenuListener
import app.feedback.nodes.FeedbackNodeBuilder
import app.home.Checkout.Destination
import app.market.MarketBuilder
import app.market.MarketInfo
import app.nav.NavigationBuilder
import app.phone.flow.PhoneFlowBuilder
import app.phone.flow.PhoneNumber
import app.selection.ui.SelectionComponentFactory
import cardpending.component.CardPendingComponentFactory
import cardpending.component.LoyaltyCardCreateErrorInput
import checkout.CheckoutFactory
import checkout.CheckoutInfo
import com.arkivanov.decompose.ComponentContext
import deal.DealBuilder
import deal.MenuMoreInput
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * UI-контейнер для overlay-экранов Home.
 *
 * Создаёт конкретные child-компоненты из конфигураций overlay.
 */
class HomeOverlayRouter(
    buildContext: RibHost,
    private val addCardBuilder: NavigationBuilder,
    private val addBankCardVisaMasterBuilder: AddCardBuilder,
    private val addExistedBrariRaBuilder: PhoneFlowBuilder,
    private val melroDorBuilder: SelectionComponentFactory,
    private val cardLimitBuilder: DraveRioBuilder,
    private val catalogStoreBuilder: MarketBuilder,
    private val menuMoreBuilder: DealBuilder,
    private val storeReviewPopupBuilder: CheckoutFactory,
    private val selriRenDescriptionBuilder: FeedbackNodeBuilder,
    private val loyaltyCardCreateErrorBottomSheetBuilder: CardPendingComponentFactory,
) : BaseRouterComponent<HomeOverlayRouter.HomeOverlayConfig, Destination>(buildContext) {

    /**
     * Every configuration is Parcelable so it can be stored and rebuilt with the navigation state;
     * overlays without input are objects, and overlays that need input are classes whose
     * properties feed the builder's model.
     */
    sealed interface HomeOverlayConfig : Parcelable {
        @Parcelize
        object AddCardConfig : HomeOverlayConfig

        @Parcelize
        object AddBankCardVisaMasterConfig : HomeOverlayConfig

        /**
         * marketName and url are passed unchanged into MarketInfo when the catalog store child is
         * built.
         */
        @Parcelize
        class CatalogStoreConfig(val marketName: String, val url: String) :
            HomeOverlayConfig

        @Parcelize
        object MelroDorConfig : HomeOverlayConfig

        /**
         * type is wrapped in DraveRioInput for cardLimitBuilder only at build time.
         */
        @Parcelize
        class CardLimitConfig(val type: CardType) :
            HomeOverlayConfig

        /**
         * The plain string is wrapped in PhoneNumber only inside createChild, so the saved
         * configuration keeps raw text.
         */
        @Parcelize
        class AddExistingBrariRaConfig(val phoneNumber: String) : HomeOverlayConfig

        /**
         * Maps to EmptyDestination and is the sole initial stack entry, so the overlay starts with
         * no visible child and no builder is invoked for it.
         */
        @Parcelize
        object StoreReviewPopupConfig : HomeOverlayConfig

        /**
         * All four fields are copied by name into CheckoutInfo for storeReviewPopupBuilder; amount
         * stays a Long from configuration to model.
         */
        @Parcelize
        class StoreReviewConfig(
            val checkId: String,
            val cardNumber: String,
            val amount: Long,
            val marketName: String,
        ) : HomeOverlayConfig

        @Parcelize
        object SelriRenDescriptionConfig : HomeOverlayConfig

        /**
         * isEnabled is passed positionally as the only argument of MenuMoreInput.
         */
        @Parcelize
        class MenuMoreConfig(val isEnabled: Boolean) : HomeOverlayConfig

        @Parcelize
        class LoyaltyCardCreateErrorConfig(val isEnabled: Boolean) : HomeOverlayConfig
    }

    /**
     * The stack begins with exactly one StoreReviewPopupConfig entry; the key string differs from
     * the one SecondaryOverlayRouter passes, so the two routers never share a key.
     */
    private val stack = createRouter(
        initialStack = { listOf(HomeOverlayConfig.StoreReviewPopupConfig) },
        key = "home_router_overlay_key"
    )

    /**
     * The when is used as an expression over a sealed interface, so it must be exhaustive and
     * adding a configuration without a branch fails to compile. Each builder result is cast to the
     * type its destination expects, and a builder returning another type throws ClassCastException
     * at runtime rather than at compile time.
     */
    override fun createChild(
        configuration: HomeOverlayConfig,
        componentContext: ComponentContext,
    ): Destination =
        when (configuration) {
            // Unlike the other field-free overlays, this builder is called through build with an
            // explicit model = null instead of buildWithoutData.
            HomeOverlayConfig.AddBankCardVisaMasterConfig -> Destination.LoyaltyDestination(
                addBankCardVisaMasterBuilder.build(componentContext = componentContext, model = null) as ScreenContract,
            )

            HomeOverlayConfig.AddCardConfig -> Destination.ServiceDestination(
                addCardBuilder.buildWithoutData(componentContext = componentContext) as NavigationRib,
            )

            HomeOverlayConfig.MelroDorConfig -> Destination.CardDestination(
                melroDorBuilder.buildWithoutData(componentContext = componentContext) as MelroDorComponent,
            )

            is HomeOverlayConfig.CatalogStoreConfig -> Destination.ProfileDestination(
                catalogStoreBuilder.build(
                    componentContext = componentContext,
                    model = MarketInfo(
                        marketName = configuration.marketName,
                        url = configuration.url,
                    ),
                ) as CatalogStoreComponent,
            )

            is HomeOverlayConfig.CardLimitConfig -> Destination.PromotionDestination(
                cardLimitBuilder.build(
                    componentContext = componentContext,
                    model = DraveRioInput(
                        type = configuration.type,
                    ),
                ) as CardLimitComponent,
            )

            is HomeOverlayConfig.AddExistingBrariRaConfig -> Destination.ReceiptDestination(
                addExistedBrariRaBuilder.build(
                    componentContext = componentContext,
                    model = PhoneNumber(configuration.phoneNumber),
                ) as PhoneFlow,
            )

            // No builder runs and componentContext is left unused, so this entry creates no
            // component while it sits on the stack.
            HomeOverlayConfig.StoreReviewPopupConfig -> Destination.EmptyDestination

            is HomeOverlayConfig.StoreReviewConfig -> Destination.StoreDestination(
                storeReviewPopupBuilder.build(
                    componentContext = componentContext,
                    model = CheckoutInfo(
                        checkId = configuration.checkId,
                        cardNumber = configuration.cardNumber,
                        amount = configuration.amount,
                        marketName = configuration.marketName,
                    ),
                ) as CheckoutContract,
            )

            HomeOverlayConfig.SelriRenDescriptionConfig -> Destination.WalletDestination(
                selriRenDescriptionBuilder.buildWithoutData(componentContext = componentContext) as SelriRenDescriptionComponent,
            )

            is HomeOverlayConfig.MenuMoreConfig -> Destination.SettingsDestination(
                menuMoreBuilder.build(
                    componentContext = componentContext,
                    model = MenuMoreInput(configuration.isEnabled)
                ) as MenuListener
            )

            is HomeOverlayConfig.LoyaltyCardCreateErrorConfig -> Destination.HelpDestination(
                loyaltyCardCreateErrorBottomSheetBuilder.build(
                    componentContext = componentContext,
                    model = LoyaltyCardCreateErrorInput(isEnabled = configuration.isEnabled)
                ) as LoyaltyCardCreateErrorComponent
            )
        }

    /**
     * Returns the single stack created at construction; it is not rebuilt on each call.
     */
    override fun buildRouter() = stack
}
