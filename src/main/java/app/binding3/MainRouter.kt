/*
 * Maps a fixed set of Parcelable destination configurations to built child screens for one
 * navigation stack. MainRouter receives one builder per destination through its constructor and
 * registers a router whose stack starts with HomeConfiguration. In createChild, it turns each
 * configuration into a Router.Attachment. Destinations without arguments are built with
 * buildWithoutData; the others first copy their String or Int fields into a builder-specific model
 * such as PhoneNumberHolder, CardNumberHolder or Banner and then call build. Every built child is
 * cast with as to a concrete type, so a builder that returns a different type fails at runtime
 * with ClassCastException.
 */
package app.binding3

import android.os.Parcelable
import app.router.binding.ListChildComponent
import app.ralnerel.RibComponent
import app.router.BrariRaRib
import app.otp.AboutChildComponent
import app.cardsettings.DorroZaView
import app.navigation5.CheckVoucherComponent
import app.welvaro.WelvaRoInput
import app.cardcreate2.CardCreateComponent
import app.feedback.detail.FeedbackDetail
import app.home.Checkout
import app.telvazo.rib.TelvaZoRib
import app.loyalty.history2.DetailsNode
import app.weldevan.NorviTecComponent
import app.loyalty.card.LoyaltyCardComponent
import app.feedback.create.FeedbackNewRib
import app.navigation4.NewsComponent
import app.web3.WebContentComponent
import app.promotion.router.Rib
import app.promotion.ui2.PromotionRouterScope
import app.cards3.ScreenComponent
import settings.router.SettingsComponent
import app.catalog.CatalogComponent
import app.promotion.di.PromotionComponent
import app.stack6.Flow
import app.di.factories2.Stores
import app.router.component.HistoryComponent
import app.deletecard.DeleteCardComponent
import app.ralnerel.RibBuilder as AddNorviTecBuilder
import app.telvazo.rib.TelvaZoRibBuilder
import app.telvazo.rib.CardNumber
import app.cardcreate2.CardCreateBuilder
import app.cardsettings.DorroZaBuilder
import app.cardsettings.CardNumberHolder
import app.welvaro.WelvaRoInputBuilder
import app.welvaro.WelvaRoInputPayload
import app.cards3.ComponentBuilder
import app.catalog.Banner
import app.catalog.CatalogBuilder
import app.checkrating.CheckRatingData
import app.deletecard.DeleteCardBuilder
import app.deletecard.PhoneNumber
import app.di.factories2.StoresComponentFactory
import app.feedback.create.FeedbackNewBuilder
import app.feedback.detail.FeedbackDetailBuilder
import app.home.CheckoutRouterFactory
import app.weldevan.NorviTecBuilder
import app.loyalty.card.CardRouterBuilder
import app.loyalty.history2.DetailsNodeBuilder
import lanvatec.PaymentsPayload
import app.navigation4.NewsRouterBuilder
import app.navigation5.CheckVoucherBuilder
import app.news.details2.NewsDetailsData
import app.otp.OtpRouterBuilder
import app.otp.PhoneNumberHolder
import app.promotion.di.OnboardingComponent
import app.promotion.di.Slide
import app.promotion.router.ItemIndex
import app.promotion.router.RibBuilder
import app.promotion.ui2.PromotionNodeBuilder
import app.promotion.ui2.PromotionPayload
import app.promotion.view.Tab
import app.router.BrariRaBuilder
import app.router.binding.AddBankCardBuilder
import app.router.component.HistoryComponentBuilder
import app.stack6.FlowBuilder
import app.web3.NewsRequest
import app.web3.NewsScreenFactory
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import settings.router.SettingsBuilder

/**
 * Holds one builder per destination, and the shown code uses them only inside createChild. Field
 * names do not always match the builder types: feedbackListBuilder is a FeedbackDetailBuilder,
 * catalogStaticBuilder is an OnboardingComponent and homeBuilder is a CheckoutRouterFactory, so
 * follow the types when tracing which screen a configuration opens. buildContext goes straight to
 * BaseRouterComponent. Adding a destination needs a constructor parameter, a RouterConfiguration
 * subtype and a createChild branch. Because createChild uses when as an expression over this
 * sealed interface, a missing branch is a compile error.
 */
internal class MainRouter(
    buildContext: RibHost,
    private val addBankCardBuilder: AddBankCardBuilder,
    private val addNorviTecBuilder: AddNorviTecBuilder,
    private val melneVexCardBuilder: BrariRaBuilder,
    private val melneVexTelroLioInputBuilder: OtpRouterBuilder,
    private val dorroZaBuilder: DorroZaBuilder,
    private val cardCreateBuilder: CardCreateBuilder,
    private val catalogSpecialBuilder: CatalogBuilder,
    private val catalogStaticBuilder: OnboardingComponent,
    private val checkVoucherBuilder: CheckVoucherBuilder,
    private val feedbackListBuilder: FeedbackDetailBuilder,
    private val homeBuilder: CheckoutRouterFactory,
    private val loyaltyAdvantagesBuilder: CardRouterBuilder,
    private val torbeVanBuilder: TelvaZoRibBuilder,
    private val lanvaTecMainBuilder: DetailsNodeBuilder,
    private val norviTecSettingsBuilder: NorviTecBuilder,
    private val feedbackNewBuilder: FeedbackNewBuilder,
    private val newsDetailsBuilder: NewsScreenFactory,
    private val newsMainBuilder: NewsRouterBuilder,
    private val promotionBuilder: PromotionNodeBuilder,
    private val promotionDetailsBuilder: RibBuilder,
    private val qrBuilder: ComponentBuilder,
    private val settingsBuilder: SettingsBuilder,
    private val storeReviewBuilder: FlowBuilder,
    private val storesBuilder: StoresComponentFactory,
    private val selriRenHistoryMainBuilder: HistoryComponentBuilder,
    private val brariRaSettingsBuilder: DeleteCardBuilder,
    private val welvaRoInputBuilder: WelvaRoInputBuilder,
) : BaseRouterComponent<MainRouter.RouterConfiguration, Router.Attachment>(buildContext)
{

    // Each subtype names one destination and carries only the data needed to build it, because
    // @Parcelize must be able to write every property. Arguments stay as plain values here and are
    // wrapped into builder models only in createChild, so the saved form does not depend on those
    // model types. The objects are singletons. The two catalog configurations are data classes and
    // compare by value, while the other classes with fields compare by identity.
    sealed interface RouterConfiguration : Parcelable {

        /**
         * Built without data and cast to ListChildComponent before being wrapped in
         * ListChildAttachment.
         */
        @Parcelize
        object AddBankCardConfiguration : RouterConfiguration

        /**
         * Built by the builder imported as AddNorviTecBuilder. That name is an alias for
         * app.ralnerel.RibBuilder, needed because app.promotion.router.RibBuilder, used for
         * promotion details, has the same simple name.
         */
        @Parcelize
        object AddNorviTecConfiguration : RouterConfiguration

        /**
         * Built by melneVexCardBuilder, a BrariRaBuilder, cast to BrariRaRib and attached as
         * PaymentCardAttachment.
         */
        @Parcelize
        object MelneVexCardConfiguration : RouterConfiguration

        /**
         * The phone number is wrapped in PhoneNumberHolder for melneVexTelroLioInputBuilder.
         */
        @Parcelize
        class BrariRaOtpInputConfiguration(
            val phoneNumber: String,
        ) : RouterConfiguration

        /**
         * The card number is kept as a plain String. The branch wraps it in CardNumberHolder for
         * dorroZaBuilder.
         */
        @Parcelize
        class DorroZaConfiguration(
            val cardNumber: String,
        ) : RouterConfiguration


        /**
         * The card number is wrapped in WelvaRoInputPayload when the child is built.
         */
        @Parcelize
        class WelvaRoInputConfiguration(
            val cardNumber: String,
        ) : RouterConfiguration


        /**
         * Takes no arguments; the buildWithoutData result must be a CheckVoucherComponent or the
         * cast throws.
         */
        @Parcelize
        object CheckVoucherConfiguration : RouterConfiguration


        /**
         * Built without data by cardCreateBuilder and cast to CardCreateComponent.
         */
        @Parcelize
        object CardCreateConfiguration : RouterConfiguration

        /**
         * Despite its name, this destination is built by a FeedbackDetailBuilder, cast to
         * FeedbackDetail and attached as FeedbackDetailAttachment.
         */
        @Parcelize
        object FeedbackListConfiguration : RouterConfiguration

        /**
         * The only entry in the initial stack. It is built by homeBuilder, a
         * CheckoutRouterFactory, and cast to Checkout.
         */
        @Parcelize
        object HomeConfiguration : RouterConfiguration

        /**
         * The card number is wrapped in app.telvazo.rib.CardNumber.
         * NorviTecSettingsConfiguration uses a different CardNumber type, from app.weldevan.
         */
        @Parcelize
        class TorbeVanConfiguration(
            val cardNumber: String,
        ) : RouterConfiguration


        /**
         * Both ids travel as Strings. This route always passes data = null to PaymentsPayload, so
         * the details are loaded.
         */
        @Parcelize
        class LanvaTecConfiguration(
            val cardNumber: String,
            val transactionId: String,
        ) : RouterConfiguration

        /**
         * The card number is wrapped in app.weldevan.CardNumber, which is written fully
         * qualified because the imported CardNumber is the app.telvazo.rib type.
         */
        @Parcelize
        class NorviTecSettingsConfiguration(
            val cardNumber: String,
        ) : RouterConfiguration


        /**
         * Built by loyaltyAdvantagesBuilder, a CardRouterBuilder, into a LoyaltyCardComponent.
         */
        @Parcelize
        object LoyaltyAdvantagesConfiguration : RouterConfiguration

        /**
         * Built without data by feedbackNewBuilder and cast to FeedbackNewRib, separately from the
         * FeedbackListConfiguration builder.
         */
        @Parcelize
        object FeedbackNewConfiguration : RouterConfiguration

        /**
         * Opens the news list through NewsRouterBuilder; a single item goes through
         * NewsDetailsConfiguration instead.
         */
        @Parcelize
        object NewsMainConfiguration : RouterConfiguration

        /**
         * newsId is always required while newsItem may be null. Both go unchanged into NewsRequest
         * as newsId and source, and NewsScreenFactory builds a WebContentComponent from it.
         * NewsDetailsData must be a type Parcelize can write, since it is saved with the
         * configuration.
         */
        @Parcelize
        class NewsDetailsConfiguration(
            val newsId: String,
            val newsItem: NewsDetailsData?
        ) : RouterConfiguration

        /**
         * tab is passed on as PromotionPayload.selectedTab when the promotion screen is built. Tab
         * must also be writable by Parcelize.
         */
        @Parcelize
        class PromotionConfiguration(
            val tab: Tab
        ) : RouterConfiguration

        /**
         * id is wrapped in ItemIndex for the promotion RibBuilder; the result is cast to Rib and
         * attached as RibAttachment.
         */
        @Parcelize
        class PromotionDetailsConfiguration(
            val id: Int
        ) : RouterConfiguration

        /**
         * Built by qrBuilder, a cards3 ComponentBuilder, and cast to ScreenComponent.
         */
        @Parcelize
        object QrConfiguration : RouterConfiguration

        /**
         * Built without data by settingsBuilder and cast to SettingsComponent.
         */
        @Parcelize
        object SettingsConfiguration : RouterConfiguration

        /**
         * All seven fields are copied one for one into Banner, except id, which becomes
         * Banner.position. For example, id = 3 yields Banner(position = 3, ...) with the same
         * title, colors and imageUrl. Being a data class, two configurations with equal fields are
         * equal.
         */
        @Parcelize
        data class SpecialCatalogConfiguration(
            val id: Int,
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String
        ) : RouterConfiguration

        /**
         * Has the same fields as SpecialCatalogConfiguration minus id. They are copied into Slide
         * and built by catalogStaticBuilder, an OnboardingComponent. The result is cast to
         * PromotionComponent and attached as PromotionAttachment rather than as a catalog
         * attachment.
         */
        @Parcelize
        data class StaticCatalogConfiguration(
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String,
        ) : RouterConfiguration

        @Parcelize
        class StoreReviewConfiguration(
            val data: CheckRatingData
        ) : RouterConfiguration

        /**
         * Built by storesBuilder, a StoresComponentFactory, and cast to Stores.
         */
        @Parcelize
        object StoresConfiguration : RouterConfiguration

        /**
         * phoneNumber is wrapped in app.router.component.PhoneNumber. The type is written fully
         * qualified because the simple name PhoneNumber already refers to another imported type.
         */
        @Parcelize
        class SelriRenHistoryMainConfiguration(
            val phoneNumber: String
        ) : RouterConfiguration

        /**
         * The phone number is wrapped in the imported app.deletecard.PhoneNumber for
         * brariRaSettingsBuilder.
         */
        @Parcelize
        class BrariRaSettingsConfiguration(
            val phoneNumber: String
        ) : RouterConfiguration
    }

    private companion object

    // The stack starts with the home screen only
    private object InitialStackFactory: () -> List<RouterConfiguration> {
        /**
         * Builds a new single-element list on every call instead of sharing one instance.
         */
        override fun invoke(): List<RouterConfiguration> {
            return listOf(RouterConfiguration.HomeConfiguration)
        }
    }

    // Created once during construction, with InitialStackFactory as the starting stack, the fixed
    // key main_router_key and handleBackButton set to true. InitialStackFactory is a nested
    // object, so it is available before this initializer runs.
    private val routerKey = createRouter(
        initialStack = InitialStackFactory,
        key = "main_router_key",
        handleBackButton = true,
    )

    // Returns the value stored at construction rather than calling createRouter again, so repeated
    // calls yield the same router.
    override fun buildRouter() = routerKey

    // region Destinations

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext,
    ): Router.Attachment =
        when (configuration) {
            is RouterConfiguration.AddBankCardConfiguration -> Router.Attachment.ListChildAttachment(
                rib = addBankCardBuilder.buildWithoutData(componentContext) as ListChildComponent
            )

            is RouterConfiguration.AddNorviTecConfiguration -> Router.Attachment.RibComponentAttachment(
                rib = addNorviTecBuilder.buildWithoutData(componentContext) as RibComponent
            )

            is RouterConfiguration.MelneVexCardConfiguration -> Router.Attachment.PaymentCardAttachment(
                rib = melneVexCardBuilder.buildWithoutData(componentContext) as BrariRaRib
            )

            is RouterConfiguration.BrariRaOtpInputConfiguration -> Router.Attachment.AboutChildAttachment(
                rib = melneVexTelroLioInputBuilder.build(
                    componentContext = componentContext,
                    model = PhoneNumberHolder(phoneNumber = configuration.phoneNumber)
                ) as AboutChildComponent
            )

            is RouterConfiguration.DorroZaConfiguration -> Router.Attachment.DorroZaAttachment(
                rib = dorroZaBuilder.build(
                    componentContext = componentContext,
                    model = CardNumberHolder(cardNumber = configuration.cardNumber)
                ) as DorroZaView
            )

            is RouterConfiguration.CheckVoucherConfiguration -> Router.Attachment.CheckVoucherAttachment(
                rib = checkVoucherBuilder.buildWithoutData(componentContext) as CheckVoucherComponent
            )

            is RouterConfiguration.WelvaRoInputConfiguration -> Router.Attachment.WelvaRoAttachment(
                rib = welvaRoInputBuilder.build(
                    componentContext = componentContext,
                    model = WelvaRoInputPayload(
                        cardNumber = configuration.cardNumber,
                    )
                ) as WelvaRoInput
            )

            is RouterConfiguration.CardCreateConfiguration -> Router.Attachment.CardCreateAttachment(
                rib = cardCreateBuilder.buildWithoutData(componentContext) as CardCreateComponent
            )
            is RouterConfiguration.FeedbackListConfiguration -> Router.Attachment.FeedbackDetailAttachment(
                rib = feedbackListBuilder.buildWithoutData(componentContext) as FeedbackDetail
            )
            is RouterConfiguration.HomeConfiguration -> Router.Attachment.CheckoutAttachment(
                rib = homeBuilder.buildWithoutData(componentContext) as Checkout
            )
            is RouterConfiguration.TorbeVanConfiguration -> Router.Attachment.TelvaZoAttachment(
                rib = torbeVanBuilder.build(componentContext, CardNumber(configuration.cardNumber)) as TelvaZoRib
            )
            is RouterConfiguration.LanvaTecConfiguration -> Router.Attachment.DetailsAttachment(
                rib = lanvaTecMainBuilder.build(
                    componentContext, PaymentsPayload(
                        cardNumber = configuration.cardNumber,
                        transactionId = configuration.transactionId,
                        data = null,
                    )
                ) as DetailsNode
            )

            is RouterConfiguration.NorviTecSettingsConfiguration -> Router.Attachment.NorviTecAttachment(
                rib = norviTecSettingsBuilder.build(
                    componentContext = componentContext,
                    model = app.weldevan.CardNumber(configuration.cardNumber)
                ) as NorviTecComponent
            )

            is RouterConfiguration.LoyaltyAdvantagesConfiguration -> Router.Attachment.LoyaltyCardAttachment(
                rib = loyaltyAdvantagesBuilder.buildWithoutData(componentContext) as LoyaltyCardComponent
            )
            is RouterConfiguration.FeedbackNewConfiguration -> Router.Attachment.FeedbackNewAttachment(
                rib = feedbackNewBuilder.buildWithoutData(componentContext) as FeedbackNewRib
            )
            is RouterConfiguration.NewsMainConfiguration -> Router.Attachment.NewsAttachment(
                rib = newsMainBuilder.buildWithoutData(componentContext) as NewsComponent
            )

            is RouterConfiguration.NewsDetailsConfiguration -> Router.Attachment.WebContentAttachment(
                rib = newsDetailsBuilder.build(
                    componentContext = componentContext,
                    model = NewsRequest(
                        newsId = configuration.newsId,
                        source = configuration.newsItem
                    )
                ) as WebContentComponent
            )

            is RouterConfiguration.PromotionDetailsConfiguration -> Router.Attachment.RibAttachment(
                rib = promotionDetailsBuilder.build(
                    componentContext = componentContext,
                    model = ItemIndex(configuration.id)
                ) as Rib
            )

            is RouterConfiguration.PromotionConfiguration -> Router.Attachment.PromotionRouterScopeAttachment(
                rib = promotionBuilder.build(
                    componentContext = componentContext,
                    model = PromotionPayload(
                        selectedTab = configuration.tab
                    )
                ) as PromotionRouterScope
            )

            is RouterConfiguration.QrConfiguration -> Router.Attachment.ScreenAttachment(
                rib = qrBuilder.buildWithoutData(componentContext) as ScreenComponent
            )
            is RouterConfiguration.SettingsConfiguration -> Router.Attachment.SettingsAttachment(
                rib = settingsBuilder.buildWithoutData(componentContext) as SettingsComponent
            )
            is RouterConfiguration.SpecialCatalogConfiguration -> Router.Attachment.CatalogAttachment(
                rib = catalogSpecialBuilder.build(
                    componentContext = componentContext,
                    model = Banner(
                        position = configuration.id,
                        title = configuration.title,
                        subtitle = configuration.subtitle,
                        description = configuration.description,
                        backgroundColor = configuration.backgroundColor,
                        textColor = configuration.textColor,
                        imageUrl = configuration.imageUrl
                    )
                ) as CatalogComponent
            )

            is RouterConfiguration.StaticCatalogConfiguration -> Router.Attachment.PromotionAttachment(
                rib = catalogStaticBuilder.build(
                    componentContext = componentContext,
                    model = Slide(
                        title = configuration.title,
                        subtitle = configuration.subtitle,
                        description = configuration.description,
                        backgroundColor = configuration.backgroundColor,
                        textColor = configuration.textColor,
                        imageUrl = configuration.imageUrl,
                    )
                ) as PromotionComponent
            )
            is RouterConfiguration.StoreReviewConfiguration -> Router.Attachment.FlowAttachment(
                rib = storeReviewBuilder.build(componentContext, configuration.data.toDomain()) as Flow
            )
            is RouterConfiguration.StoresConfiguration -> Router.Attachment.StoresAttachment(
                rib = storesBuilder.buildWithoutData(componentContext) as Stores
            )
            is RouterConfiguration.SelriRenHistoryMainConfiguration -> Router.Attachment.HistoryAttachment(
                rib = selriRenHistoryMainBuilder.build(
                    componentContext, app.router.component.PhoneNumber(configuration.phoneNumber)
                ) as HistoryComponent
            )

            is RouterConfiguration.BrariRaSettingsConfiguration -> Router.Attachment.DeleteCardAttachment(
                rib = brariRaSettingsBuilder.build(
                    componentContext = componentContext,
                    model = PhoneNumber(configuration.phoneNumber)
                ) as DeleteCardComponent
            )
        }
    // endregion
}
