package app.card.qr

import android.os.Parcelable
import app.card.qr.RouterScreen.ChildConfigB
import app.model7.BrariRaItem
import app.paymentflow.ItemHolder
import app.paymentflow.PaymentView
import app.paymentflow.PaymentComponentFactory
import app.phone.flow.PhoneFlowBuilder
import app.phone.flow.PhoneNumber
import app.cardtype.CardType
import app.phone.flow.PhoneFlow
import feature.screen.ScreenContract
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder
import recovery2.DraveRioInput
import com.arkivanov.decompose.ComponentContext
import feature.screen.ScreenBuilder
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * Second router with its own stack, kept under a key different from QrCardRouter's. Two routers
 * sharing one key in the same context would share stored state.
 */
class SecondaryQrCardRouter(
    buildContext: RibHost,
    private val addBankCardBuilder: ScreenBuilder,
    private val addExistedBrariRaBuilder: PhoneFlowBuilder,
    private val cardLimitBuilder: DraveRioBuilder,
    private val selriRenConfirmBuilder: PaymentComponentFactory,
) : BaseRouterComponent<SecondaryQrCardRouter.SecondaryConfiguration, RouterScreen.ChildConfigB>(buildContext) {

    // Created once and kept for the lifetime of the component
    private val stack = createRouter(
        initialStack = { listOf(SecondaryConfiguration.DefaultSecondaryConfig) },
        key = "qr_router_secondary_key"
    )

    override fun buildRouter() = stack

    override fun createChild(configuration: SecondaryConfiguration, componentContext: ComponentContext): RouterScreen.ChildConfigB =
        createComponent(configuration, componentContext)

    /**
     * The when has no else branch, so every new SecondaryConfiguration must be mapped here to
     * compile.
     */
    private fun createComponent(
        configuration: SecondaryConfiguration,
        componentContext: ComponentContext,
    ): RouterScreen.ChildConfigB =
        when (configuration) {
            is SecondaryConfiguration.DefaultSecondaryConfig -> ChildConfigB.NoneChild
            is SecondaryConfiguration.CardLimit -> ChildConfigB.AuthChild(
                rib = cardLimitBuilder.build(componentContext, DraveRioInput(configuration.type)) as CardLimitComponent,
            )
            is SecondaryConfiguration.AddExistedBrariRa -> ChildConfigB.WalletChild(
                rib = addExistedBrariRaBuilder.build(componentContext, PhoneNumber(configuration.phoneNumber)) as PhoneFlow
            )
            is SecondaryConfiguration.AddBankCard -> ChildConfigB.ProfileChild(
                rib = addBankCardBuilder.buildWithoutData(componentContext) as ScreenContract,
            )
            is SecondaryConfiguration.SelriRenConfirm -> ChildConfigB.HomeChild(
                rib = selriRenConfirmBuilder.build(componentContext, ItemHolder(configuration.item)) as PaymentView
            )
        }

    /**
     * These configurations are Parcelable for state restore, so their fields must be parcelable.
     * Unlike the primary configurations, every field here is non-null.
     */
    sealed interface SecondaryConfiguration : Parcelable {
        @Parcelize
        object DefaultSecondaryConfig : SecondaryConfiguration
        @Parcelize
        class AddExistedBrariRa(val phoneNumber: String) : SecondaryConfiguration
        @Parcelize
        class CardLimit(val type: CardType) : SecondaryConfiguration
        @Parcelize
        class SelriRenConfirm(val item: BrariRaItem) : SecondaryConfiguration
        @Parcelize
        object AddBankCard : SecondaryConfiguration
    }
}
