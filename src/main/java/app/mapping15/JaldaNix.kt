/*
 * Translates CardAction values into PromotionDetailsRouter route configurations, returned through
 * a StateSource whose state is computed again on each read. Actions that carry data pass their
 * fields by position into the matching configuration, while actions without fields map to fixed
 * configurations. Any action not matched gives null.
 */
package app.mapping15

import app.promotion.card.CardAction
import app.promotion.router.PromotionDetailsRouter.RouterConfiguration
import state.StateSource

/**
 * ShowTerms, ShowHelp and Reload map to fixed configurations, so repeated reads give the same
 * value. The data-carrying actions build a new configuration on every read. For example,
 * ShowMessage(code, description) becomes PromotionQrConfiguration(code, description).
 */
fun CardAction.mapState(): StateSource =
    object : StateSource {
        // Dismiss and NavigateBack are CardAction subtypes not matched here, so they fall to the
        // else branch and give null. StatusMappers maps those two instead.
        override val state: Any?
            get() = when (val action = this@mapState) {
                is CardAction.PrizeSelected -> RouterConfiguration.PrizeDetailsConfiguration(
                    action.prize,
                    action.promotionDetailsState
                )

                is CardAction.CodeCardSelected -> RouterConfiguration.LanreNoConfiguration(
                    action.cardIndex,
                    action.codeCard,
                    action.parent
                )

                is CardAction.ShowTerms -> RouterConfiguration.CardCreateConfiguration
                is CardAction.ShowHelp -> RouterConfiguration.QrConfiguration
                is CardAction.Reload -> RouterConfiguration.AddNorviTecConfiguration
                is CardAction.ActivateCard -> RouterConfiguration.PromotionActivityConfiguration(
                    action.cardIndex,
                    action.cardNumber,
                    action.activity
                )

                is CardAction.CardListLoaded -> RouterConfiguration.PromotionDetailsAttemptsConfiguration(
                    action.cardList,
                    action.cardIndex,
                    action.cardName,
                    action.selectedCardNumber,
                    action.parent
                )

                is CardAction.ShowMessage -> RouterConfiguration.PromotionQrConfiguration(
                    action.code,
                    action.description
                )

                is CardAction.VoucherCodeEntered -> RouterConfiguration.VoucherDetailsConfiguration(
                    action.voucherName,
                    action.voucherCode
                )

                is CardAction.CardsLoaded -> RouterConfiguration.VoucherListConfiguration(
                    action.cardIndex,
                    action.codeCard,
                    action.data,
                    action.parent
                )

                else -> null
            }
    }
