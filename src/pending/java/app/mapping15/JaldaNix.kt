package app.mapping15

import app.promotion.card.CardAction
import app.promotion.router.PromotionDetailsRouter.RouterConfiguration
import state.StateSource

/**
 * Picks the router configuration for a card action. Actions with no screen of their own fall
 * through to null, so callers must handle a null state.
 */
fun CardAction.mapState(): StateSource =
    object : StateSource {
        // Read through a getter, so every access builds a new configuration from the action's
        // fields instead of keeping one.
        override val state: Any?
            get() = when (val action = this@mapState) {
                is CardAction.RegisterToPromotionSuccess -> RouterConfiguration.PromotionDetailsSuccessConfiguration(
                    action.promotionId,
                    action.promotionDetails
                )

                is CardAction.OpenPromotionDetails -> RouterConfiguration.PromotionDetailsConfiguration(
                    action.offerId,
                    action.promotionName,
                    action.isBannerPresent
                )

                is CardAction.ShowCard -> RouterConfiguration.CardCreateConfiguration
                is CardAction.ShowQrCode -> RouterConfiguration.QrConfiguration
                is CardAction.ActivateCard -> RouterConfiguration.PromotionActivityConfiguration(
                    action.cardNumber,
                    action.barcodeFormat,
                    action.cardName
                )

                is CardAction.CardListLoaded -> RouterConfiguration.PromotionAttemptsConfiguration(
                    action.promotionId,
                    action.campaignId,
                    action.consentIndex,
                    action.visitNumbers,
                    action.parent
                )

                is CardAction.ShowMessage -> RouterConfiguration.PromotionQrConfiguration(
                    action.title,
                    action.message
                )

                is CardAction.VoucherCodeEntered -> RouterConfiguration.VoucherDetailsConfiguration(
                    action.voucherCode,
                    action.voucherName,
                    action.isActive,
                    action.communicationAction
                )

                is CardAction.ShowHelp -> RouterConfiguration.HelpConfiguration
                is CardAction.RegisterToPromotionFailure -> RouterConfiguration.PromotionDetailsErrorConfiguration(
                    action.promotionDetails,
                    action.errorReason
                )

                else -> null
            }
    }
