/*
 * Converts a CheckAction into one of four kinds of navigation target: a home router config, a home
 * overlay config, a secondary overlay config or an Event configuration. Each extension wraps a
 * `when` over the action's subtype in a StateSource, and a caller picks the mapper for the
 * destination it drives. A subtype a mapper does not list yields null instead of throwing.
 */
package app.ui.mapping

import app.checkin.CheckAction
import app.home.Event
import app.home.HomeOverlayRouter
import app.home.HomeRouterComponent
import app.home.SecondaryOverlayRouter
import app.webpage2.WebPageLink
import state.StateSource
import webpage3.WebPageTag

// Each mapper defers the conversion until the returned source is read; unmatched actions map to null.
fun CheckAction.toStatus(): StateSource = StateSource {
    // The labeled this@toStatus names the CheckAction receiver explicitly inside the StateSource
    // lambda, and the same pattern is used in every mapper here.
    when (this@toStatus) {
        is CheckAction.Success -> HomeRouterComponent.HomeConfig.DashboardsConfig
        is CheckAction.Done -> HomeRouterComponent.HomeConfig.CatalogMainConfig
        is CheckAction.Next -> HomeRouterComponent.HomeConfig.StoresErrorConfig
        else -> null
    }
}

fun CheckAction.toOperation(): StateSource = StateSource {
    // Branches that read payload fields cast the receiver explicitly, and each cast sits behind
    // its own `is` check. For example, CallPhone hands its phoneNumber to
    // AddExistingBrariRaConfig, and OpenMarket passes both marketName and url on to
    // CatalogStoreConfig.
    when (this@toOperation) {
        is CheckAction.Start -> HomeOverlayRouter.HomeOverlayConfig.StoreReviewPopupConfig
        is CheckAction.Cancel -> HomeOverlayRouter.HomeOverlayConfig.AddCardConfig
        is CheckAction.Confirm -> HomeOverlayRouter.HomeOverlayConfig.AddBankCardVisaMasterConfig
        is CheckAction.CallPhone -> HomeOverlayRouter.HomeOverlayConfig.AddExistingBrariRaConfig(phoneNumber = (this@toOperation as CheckAction.CallPhone).phoneNumber)
        is CheckAction.Dismiss -> HomeOverlayRouter.HomeOverlayConfig.MelroDorConfig
        is CheckAction.OpenType -> HomeOverlayRouter.HomeOverlayConfig.CardLimitConfig(type = (this@toOperation as CheckAction.OpenType).type)
        is CheckAction.Visibility -> HomeOverlayRouter.HomeOverlayConfig.MenuMoreConfig(isEnabled = (this@toOperation as CheckAction.Visibility).isGone)
        is CheckAction.OpenMarket -> HomeOverlayRouter.HomeOverlayConfig.CatalogStoreConfig(
            marketName = (this@toOperation as CheckAction.OpenMarket).marketName, url = (this@toOperation as CheckAction.OpenMarket).url
        )
        is CheckAction.CheckSummary -> HomeOverlayRouter.HomeOverlayConfig.StoreReviewConfig(
            checkId = (this@toOperation as CheckAction.CheckSummary).checkId,
            cardNumber = (this@toOperation as CheckAction.CheckSummary).cardNumber,
            amount = (this@toOperation as CheckAction.CheckSummary).date,
            marketName = (this@toOperation as CheckAction.CheckSummary).marketName
        )
        is CheckAction.Submit -> HomeOverlayRouter.HomeOverlayConfig.SelriRenDescriptionConfig
        is CheckAction.Toggle -> HomeOverlayRouter.HomeOverlayConfig.LoyaltyCardCreateErrorConfig(isEnabled = (this@toOperation as CheckAction.Toggle).enabled)
        else -> null
    }
}

/**
 * Targets the secondary overlay router, which is separate from the home overlay router used by
 * toOperation, and maps four subtypes.
 */
fun CheckAction.toResult(): StateSource = StateSource {
    when (this@toResult) {
        is CheckAction.Refresh -> SecondaryOverlayRouter.SecondaryOverlayConfig.AddBankCardConfig
        is CheckAction.Finish -> SecondaryOverlayRouter.SecondaryOverlayConfig.ChangeCardOrderConfig
        is CheckAction.Close -> SecondaryOverlayRouter.SecondaryOverlayConfig.DismissConfig
        is CheckAction.Offline -> SecondaryOverlayRouter.SecondaryOverlayConfig.LogoutConfig
        else -> null
    }
}

/**
 * WebPage wraps its webPageTag value in a WebPageTag, while OpenUrl passes its url through
 * WebPageLink.create to build the PayloadConfig payload.
 */
fun CheckAction.toEvent(): StateSource = StateSource {
    when (this@toEvent) {
        is CheckAction.Retry -> Event.Configuration2.Home
        is CheckAction.WebPage -> Event.Configuration2.WebPageConfig(
            WebPageTag((this@toEvent as CheckAction.WebPage).webPageTag)
        )
        is CheckAction.OpenUrl -> Event.Configuration2.PayloadConfig(payload = WebPageLink.create(url = (this@toEvent as CheckAction.OpenUrl).url))
        else -> null
    }
}
