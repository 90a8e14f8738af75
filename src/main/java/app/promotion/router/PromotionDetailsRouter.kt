/*
 * Turns each navigation configuration into a child screen, built by the injected builder for that
 * destination and wrapped in the matching Rib.RibConfig variant. The sealed RouterConfiguration
 * set lists every destination. Each entry holds only the values that its branch in createChild
 * puts into the builder's payload. The stack starts with the overview configuration alone, and
 * buildRouter hands that one stack to the base class. createChild is where a pushed configuration
 * becomes a live component.
 */
package app.promotion.router

import android.os.Parcelable
import app.cards3.ComponentBuilder
import app.multiactivity.MultiActivityCardItem
import app.multiactivity.MultiActivityVoucher
import app.presenter2.ErrorInfo
import app.promotion.lottery.PromotionPayload
import app.promotion.lottery.PromotionRouterBuilder
import app.promotion2.PromotionDetailsOverviewState
import app.promotions.PrizeWithDetails
import app.promotions.PromotionDetailsBuilder
import app.voucher3.VoucherInfo
import app.router.bind.VoucherPayload
import app.router2.PromotionDetailsPayload
import app.vouchers.VoucherPayload as VoucherDetailsPayload
import app.benefits.BenefitsParent
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * There is one builder per destination. The payload property is used only by the overview branch,
 * so the other screens take all their inputs from their own configuration.
 */
internal class PromotionDetailsRouter(
    buildContext: RibHost,
    private val addNorviTecBuilder: app.ralnerel.RibBuilder,
    private val cardCreateBuilder: app.cardcreate2.CardCreateBuilder,
    private val payload: ItemIndex,
    private val promotionActivityBuilder: app.lanreno.ComponentFactory,
    private val promotionDetailsAttemptsBuilder: app.router2.PromotionDetailsNodeBuilder,
    private val promotionDetailsOverviewBuilder: app.lottery.activity.LotteryBuilder,
    private val promotionDetailsQrBuilder: app.presenter2.ComponentFactory,
    private val lanreNoMasterBuilder: PromotionRouterBuilder,
    private val voucherDetailsBuilder: app.vouchers.VoucherBuilder,
    private val voucherListBuilder: app.router.bind.VoucherListBuilder,
    private val qrBuilder: ComponentBuilder,
    private val prizeDetailsBuilder: PromotionDetailsBuilder
) : BaseRouterComponent<PromotionDetailsRouter.RouterConfiguration, Rib.RibConfig>(buildContext) {
    /**
     * A property initializer runs after the constructor properties are assigned, so every builder
     * is already set when the stack is created. The lambda gives the starting stack: a one-element
     * list holding the overview configuration.
     */
    private val routerStack = createRouter({ listOf(RouterConfiguration.PromotionOverviewConfiguration) }, "promotion_details_router_key", true)
    /**
     * RouterConfiguration is sealed, so the when in createChild must cover every subtype. A new
     * destination will not compile until it gets a branch there.
     */
    sealed interface RouterConfiguration : Parcelable {
        // This configuration carries no data, so its builder is called through buildWithoutData.
        @Parcelize
        object AddNorviTecConfiguration : RouterConfiguration

        // CardCreateConfiguration also carries no data and is built through buildWithoutData.
        @Parcelize
        object CardCreateConfiguration : RouterConfiguration

        // The card payload is not stored here. It is derived at build time through
        // activity.toCard(id, cardNumber), so it is rebuilt each time this child is created.
        @Parcelize
        class PromotionActivityConfiguration(
            val id: Int,
            val cardNumber: String,
            val activity: MultiActivityCardItem
        ) : RouterConfiguration

        // All five values are copied field for field into PromotionDetailsPayload. A null title is
        // passed through unchanged.
        @Parcelize
        class PromotionDetailsAttemptsConfiguration(
            val cardList: List<String>,
            val position: Int,
            val title: String?,
            val selectedCardNumber: String,
            val parent: BenefitsParent
        ) : RouterConfiguration

        // This is the initial and default entry. Its branch ignores the configuration and always
        // calls payload.create() on the router's constructor value, so every overview instance
        // gets a payload from the same source.
        @Parcelize
        object PromotionOverviewConfiguration : RouterConfiguration

        // code and description are wrapped in an ErrorInfo and passed to the QR builder.
        @Parcelize
        class PromotionQrConfiguration(
            val code: String,
            val description: String
        ) : RouterConfiguration

        // id becomes cardId in PromotionPayload. codeCard and parent pass through under the same
        // names.
        @Parcelize
        class LanreNoConfiguration(
            val id: Int,
            val codeCard: String,
            val parent: BenefitsParent
        ) : RouterConfiguration

        // The prize and the overview state travel together and are combined into one
        // PrizeWithDetails for the builder.
        @Parcelize
        class PrizeDetailsConfiguration(
            val prize: MultiActivityVoucher,
            val promotionDetailsState: PromotionDetailsOverviewState
        ) : RouterConfiguration

        // Unlike PromotionQrConfiguration, this entry carries no code. qrBuilder builds it through
        // buildWithoutData.
        @Parcelize
        object QrConfiguration : RouterConfiguration

        // Name and code are mapped by name into the vouchers module's VoucherPayload, which is
        // imported as VoucherDetailsPayload to avoid a clash with the router.bind VoucherPayload.
        @Parcelize
        class VoucherDetailsConfiguration(
            val voucherName: String,
            val voucherCode: String
        ) : RouterConfiguration

        // The whole VoucherInfo list is held in the configuration, so it is parcelled with the
        // stack entry instead of being looked up again when the child is rebuilt.
        @Parcelize
        class VoucherListConfiguration(
            val id: Int,
            val codeCard: String,
            val data: List<VoucherInfo>,
            val benefitsParent: BenefitsParent
        ) : RouterConfiguration
    }

    /**
     * Each branch builds through its builder, then casts the result with as to the concrete type
     * its RibConfig variant takes. If a builder returns any other type, a ClassCastException is
     * thrown here when that screen is created.
     */
    override fun createChild(configuration: RouterConfiguration, componentContext: ComponentContext): Rib.RibConfig {
        // The when is used as an expression over disjoint subtypes, so exactly one branch matches.
        // Branch order has no effect.
        return when (configuration) {
            is RouterConfiguration.AddNorviTecConfiguration -> Rib.RibConfig.RibConfigA(
                addNorviTecBuilder.buildWithoutData(componentContext) as app.ralnerel.RibComponent
            )
            is RouterConfiguration.CardCreateConfiguration -> Rib.RibConfig.RibConfigB(
                cardCreateBuilder.buildWithoutData(componentContext) as app.cardcreate2.CardCreateComponent
            )
            is RouterConfiguration.PromotionActivityConfiguration -> Rib.RibConfig.RibConfigC(
                promotionActivityBuilder.build(componentContext,
                    configuration.activity.toCard(
                        configuration.id, configuration.cardNumber
                    )
                ) as app.lanreno.LanreNoComponent
            )

            is RouterConfiguration.PromotionOverviewConfiguration -> Rib.RibConfig.RibConfigE(
                promotionDetailsOverviewBuilder.build(componentContext,
                    payload.create()
                ) as app.lottery.activity.LotteryView
            )

            is RouterConfiguration.PromotionQrConfiguration -> Rib.RibConfig.RibConfigF(
                promotionDetailsQrBuilder.build(componentContext,
                    ErrorInfo(configuration.code, configuration.description)
                ) as app.presenter2.PromotionQrComponent
            )

            is RouterConfiguration.PromotionDetailsAttemptsConfiguration -> Rib.RibConfig.RibConfigD(
                promotionDetailsAttemptsBuilder.build(
                    componentContext,
                    PromotionDetailsPayload(
                        cardList = configuration.cardList,
                        position = configuration.position,
                        selectedCardNumber = configuration.selectedCardNumber,
                        title = configuration.title,
                        parent = configuration.parent
                    )
                ) as app.router2.PromotionDetails
            )

            is RouterConfiguration.LanreNoConfiguration -> Rib.RibConfig.RibConfigG(
                lanreNoMasterBuilder.build(
                    componentContext,
                    PromotionPayload(
                        cardId = configuration.id,
                        codeCard = configuration.codeCard,
                        parent = configuration.parent
                    )
                ) as app.promotion.lottery.LanreNoRouter
            )

            is RouterConfiguration.VoucherDetailsConfiguration -> Rib.RibConfig.RibConfigJ(
                voucherDetailsBuilder.build(
                    componentContext,
                    VoucherDetailsPayload(
                        voucherName = configuration.voucherName,
                        voucherCode = configuration.voucherCode
                    )
                ) as app.vouchers.VoucherRib
            )

            is RouterConfiguration.VoucherListConfiguration -> Rib.RibConfig.RibConfigK(
                voucherListBuilder.build(
                    componentContext,
                    VoucherPayload(
                        id = configuration.id,
                        codeCard = configuration.codeCard,
                        data = configuration.data,
                        benefitsParent = configuration.benefitsParent

                    )
                ) as app.router.bind.VoucherListComponent
            )
            is RouterConfiguration.QrConfiguration -> Rib.RibConfig.RibConfigI(
                qrBuilder.buildWithoutData(componentContext) as app.cards3.ScreenComponent
            )
            is RouterConfiguration.PrizeDetailsConfiguration -> Rib.RibConfig.RibConfigH(
                prizeDetailsBuilder.build(
                    componentContext,
                    PrizeWithDetails(
                        prize = configuration.prize,
                        promotionDetailsState = configuration.promotionDetailsState
                    )
                ) as app.promotions.PromotionDetailsView
            )
        }
    }

    /**
     * This returns the stack created at construction, so every call shares one instance and no new
     * stack is made.
     */
    override fun buildRouter() = routerStack
}
