/*
 * Routes the add bank card flow between two pages. It starts on the card form (Empty) and builds
 * the one-time code page from a Form configuration's card details. The stack is created once at
 * construction and returned by buildRouter. Each configuration maps to exactly one Child variant.
 */
package app.router.binding

import app.navigation3.AddBankCardBuilder as AddBankCardFormBuilder
import app.navigation3.AddBankCardComponent
import cardverification.CardDetails
import cardverification.ChildComponent
import cardverification.ComponentFactory
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost
import router.BaseRouterComponent

/** The add bank card flow's router: the card form first, the code page pushed over it. */
class ItemBinding(
    buildContext: RibHost,
    private val formBuilder: AddBankCardFormBuilder,
    private val otpBuilder: ComponentFactory,
) : BaseRouterComponent<ReservationUiModel.Content, ListChildComponent.Child>(buildContext) {

    /**
     * Created under its own key, with back presses handled by the router. The initial stack holds
     * only the form.
     */
    val childStack: Value<ChildStack<ReservationUiModel.Content, ListChildComponent.Child>> =
        createRouter({ listOf(ReservationUiModel.Content.Empty) }, "add_bank_card_router_key", handleBackButton = true)

    override fun buildRouter() = childStack

    override fun createChild(config: ReservationUiModel.Content, childContext: ComponentContext): ListChildComponent.Child =
        when (config) {
            // Each builder's result is cast to the component type its Child expects:
            // AddBankCardComponent here and ChildComponent for the code page. A builder returning
            // another type throws ClassCastException. The five card fields are passed positionally
            // into CardDetails, so their order must match its constructor.
            ReservationUiModel.Content.Empty ->
                ListChildComponent.Child.Agreement(formBuilder.buildWithoutData(childContext) as AddBankCardComponent)
            is ReservationUiModel.Content.Form -> ListChildComponent.Child.Otp(
                otpBuilder.build(
                    childContext,
                    CardDetails(config.formattedCardNumber, config.expirationDate, config.phoneNumber, config.isCardSaved, config.cardTitle),
                ) as ChildComponent
            )
        }
}
