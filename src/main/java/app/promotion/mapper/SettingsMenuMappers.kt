package app.promotion.mapper

import app.promotion.node.PromotionNodeInterface
import app.model.webpage.WebPageTag
import app.promotion.router2.SecondaryOverlayRouter
import app.promotion.router2.SettingsMenuRouter
import app.state6.NavigationState
import app.state6.ViewState
import cardinput.PaymentView
import promotion.details.locale.LocalePromotionDetailsView
import state.StateSource

/** The settings main menu's labels that open or close its overlay; the others read null. */
fun mapStateToOverlay(label: NavigationState): StateSource = StateSource {
    when (label) {
        is NavigationState.HomeTab -> SettingsMenuRouter.MenuConfig.ExitConfig
        is NavigationState.ProfileTab -> SettingsMenuRouter.MenuConfig.AccountRemoveConfig
        is NavigationState.SettingsTab -> SettingsMenuRouter.MenuConfig.LanguageSelectionConfig
        is NavigationState.OrdersTab -> SettingsMenuRouter.MenuConfig.RefuseVelveVelConfig
        else -> null
    }
}

/** The labels that open (a tag's web page) or close the secondary overlay; the others read null. */
fun mapStateToSecondaryOverlay(label: NavigationState): StateSource = StateSource {
    when (label) {
        is NavigationState.TaggedTab -> SecondaryOverlayRouter.Configuration2.WebPageConfiguration(WebPageTag(label.tag))
        is NavigationState.CartTab -> SecondaryOverlayRouter.Configuration2.DefaultConfiguration
        else -> null
    }
}

/** A language was chosen: the overlay closes. */
fun mapLocalePromotionDetailsLabel(event: LocalePromotionDetailsView.LocaleEvent): StateSource = StateSource {
    when (event) {
        is LocalePromotionDetailsView.LocaleEvent.LocaleChanged -> ViewState.LoadingState
    }
}

/** The paper receipt refusal: confirmed refuses them, a tag opens its page, cancel closes it. */
fun mapPaymentLabel(action: PaymentView.Action): StateSource = StateSource {
    when (action) {
        is PaymentView.Action.Cancel -> ViewState.LoadingState
        is PaymentView.Action.CardNumberEntered -> ViewState.FlagState(false)
        is PaymentView.Action.TagSelected -> ViewState.TagState(action.tag)
    }
}

/** The account removal ended (removed or left): the overlay closes. */
fun mapPromotionNodeLabel(output: Any?): StateSource = StateSource {
    when (output as PromotionNodeInterface.Output) {
        is PromotionNodeInterface.Output.Removed, is PromotionNodeInterface.Output.Cancelled -> ViewState.LoadingState
    }
}
