/*
 * Turns screen states, outputs, events and route configurations into CardIntent values, each
 * wrapped in an anonymous StateSource that captures its receiver. The state getter has no backing
 * field, so the when runs again on every read, and a data-carrying case builds a new intent from
 * the receiver's fields each time. Several mappers send every case to NavigateBack, while the
 * lottery and LanreNo mappers copy card, voucher and prize fields across by position. Mappers with
 * an else branch can return null, so whoever reads state must allow for it. Mappers without one
 * depend on the when covering every subtype of the receiver.
 */
package app.mapping15

import app.benefits.BenefitsParent
import app.cardcreate2.CardCreateComponent
import app.cards3.ScreenComponent
import app.lanreno.LanreNoComponent
import app.lottery.activity.LotteryView
import app.presenter2.PromotionQrComponent
import app.promotion.card.CardIntent
import app.promotion.lottery.LanreNoRouter
import app.promotions.PromotionDetailsView
import app.ralnerel.RibComponent
import app.router.bind.VoucherListComponent
import app.router2.PromotionDetails
import app.voucher3.VoucherInfo
import app.vouchers.VoucherRib
import state.StateSource

/**
 * Every LotteryState subtype gets its own CardIntent, and with no else branch the result is never
 * null. CardListState is always tagged BenefitsParent.PROMOTION, whatever it holds. For example, a
 * CardListState with selectedIndex 2 gives CardListLoaded(cardList, 2, cardId, selectedCardNumber,
 * PROMOTION). Arguments go in by position, so reordering a CardIntent constructor's parameters
 * would silently swap values of the same type.
 */
fun LotteryView.LotteryState.mapEventState(): StateSource =
    object : StateSource {
        // The receiver is read through this@mapEventState, because a plain this here would be the
        // anonymous StateSource.
        override val state: Any?
            get() = when (val lotteryState = this@mapEventState) {
                is LotteryView.LotteryState.InitialState -> CardIntent.Dismiss
                is LotteryView.LotteryState.LoadingState -> CardIntent.Reload
                is LotteryView.LotteryState.ErrorState -> CardIntent.Retry
                is LotteryView.LotteryState.EmptyState -> CardIntent.ShowTerms
                is LotteryView.LotteryState.CardSelectedState -> CardIntent.ActivateCard(
                    lotteryState.cardId,
                    lotteryState.cardNumber,
                    lotteryState.activity
                )

                is LotteryView.LotteryState.CardListState -> CardIntent.CardListLoaded(
                    lotteryState.cardList,
                    lotteryState.selectedIndex,
                    lotteryState.cardId,
                    lotteryState.selectedCardNumber,
                    BenefitsParent.PROMOTION
                )

                is LotteryView.LotteryState.DescriptionState -> CardIntent.ShowMessage(
                    lotteryState.code,
                    lotteryState.description
                )

                is LotteryView.LotteryState.VoucherState -> CardIntent.VoucherCodeEntered(
                    lotteryState.voucherName,
                    lotteryState.voucherCode
                )

                is LotteryView.LotteryState.CodeCardState -> CardIntent.CodeCardSelected(
                    lotteryState.cardId,
                    lotteryState.codeCard,
                    lotteryState.parent
                )

                is LotteryView.LotteryState.PrizeState -> CardIntent.PrizeSelected(
                    lotteryState.prize,
                    lotteryState.promotionDetailsState
                )

                // The overview's own mapper gives no card data state; its activities are no
                // vouchers, so the list the router opens from it is empty.
                is LotteryView.LotteryState.CardDataState -> CardIntent.CardsLoaded(
                    lotteryState.id,
                    lotteryState.codeCard,
                    emptyList(),
                    lotteryState.parent
                )
            }
    }

/**
 * Empty is the only case, and there is no else branch. A new VoucherListState subtype makes this
 * when non-exhaustive, and it must be mapped here before the code builds.
 */
fun VoucherListComponent.VoucherListState.mapFeatureState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapFeatureState) {
                is VoucherListComponent.VoucherListState.Empty -> CardIntent.NavigateBack
            }
    }

/**
 * Matches the lottery mapping for voucher, card and card-list screens. The one difference is that
 * CardList is tagged BenefitsParent.ACTIVITY instead of PROMOTION.
 */
fun LanreNoComponent.Output.mapMutationState(): StateSource =
    object : StateSource {
        // Idle maps to NavigateBack. In CardList, the output's cardNumber fills the third slot of
        // CardListLoaded, the slot the lottery mapper fills with cardId.
        override val state: Any?
            get() = when (val configuration = this@mapMutationState) {
                is LanreNoComponent.Output.Idle -> CardIntent.NavigateBack
                is LanreNoComponent.Output.VoucherDetail -> CardIntent.VoucherCodeEntered(
                    configuration.voucherName,
                    configuration.voucherCode
                )

                is LanreNoComponent.Output.CardDetail -> CardIntent.CodeCardSelected(
                    configuration.cardId,
                    configuration.codeCard,
                    configuration.parent
                )

                is LanreNoComponent.Output.CardList -> CardIntent.CardListLoaded(
                    configuration.cardList,
                    configuration.index,
                    configuration.cardNumber,
                    configuration.selectedCardNumber,
                    BenefitsParent.ACTIVITY
                )

                is LanreNoComponent.Output.CardListDetail -> CardIntent.CardsLoaded(
                    configuration.cardId,
                    configuration.codeCard,
                    configuration.data.map {
                        // Each data element becomes one VoucherInfo in the same order, with the
                        // output's parent added as the last field, so every entry carries the same
                        // parent. An empty data list gives an empty voucher list.
                        VoucherInfo(it.image, it.title, it.description, it.voucherName, it.voucherCode, it.imagePath, configuration.parent)
                    },
                    configuration.parent
                )
            }
    }

/**
 * Only Dismiss, Loading and a voucher give an intent. Every other event gives null.
 */
fun PromotionDetailsView.PromotionDetailsEvent.mapVariantState(): StateSource =
    object : StateSource {
        // The else branch makes this getter nullable in practice: any event besides the three
        // matched ones yields null rather than an intent.
        override val state: Any?
            get() = when (val event = this@mapVariantState) {
                // Dismiss and Loading are matched by equality rather than with is, so each is
                // compared as a single value, not as a type.
                PromotionDetailsView.PromotionDetailsEvent.Dismiss -> CardIntent.NavigateBack
                PromotionDetailsView.PromotionDetailsEvent.Loading -> CardIntent.Retry
                is PromotionDetailsView.PromotionDetailsEvent.OpenVoucherDetails -> CardIntent.VoucherCodeEntered(
                    event.voucherName,
                    event.voucherCode
                )

                else -> null
            }
    }

/**
 * The QR code's close leaves the screen, its retry pops it. The when has no else, so new subtypes
 * must be added here.
 */
fun PromotionQrComponent.Event.mapTaskState(): StateSource =
    object : StateSource {
        // Both Event subtypes are covered, so the result is never null.
        override val state: Any?
            get() = when (this@mapTaskState) {
                is PromotionQrComponent.Event.Click -> CardIntent.NavigateBack
                is PromotionQrComponent.Event.Scan -> CardIntent.Retry
            }
    }

/**
 * NoneEvent leaves the screen. The when stays exhaustive, with no null result.
 */
fun LanreNoRouter.PromotionEvent.mapQueryState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapQueryState) {
                is LanreNoRouter.PromotionEvent.NoneEvent -> CardIntent.NavigateBack
            }
    }

// Every event of this type leads to the same intent.
fun RibComponent.RouterEvent.mapRouterEventState(): StateSource =
    object : StateSource {
        // The receiver is never inspected, so no new RouterEvent subtype can change the result.
        override val state: Any?
            get() = CardIntent.NavigateBack
    }

fun ScreenComponent.Placeholder.mapPlaceholderState(): StateSource =
    object : StateSource {
        // Only Instance yields NavigateBack. Any other Placeholder yields null.
        override val state: Any?
            get() = when (this@mapPlaceholderState) {
                is ScreenComponent.Placeholder.Instance -> CardIntent.NavigateBack
                else -> null
            }
    }

fun VoucherRib.VoucherRouteConfig.mapVoucherRouteState(): StateSource =
    object : StateSource {
        // NoneConfiguration is the only case, so the result is always NavigateBack and never null.
        override val state: Any?
            get() = when (this@mapVoucherRouteState) {
                is VoucherRib.VoucherRouteConfig.NoneConfiguration -> CardIntent.NavigateBack
            }
    }

// Every event of this type leads to the same intent.
fun CardCreateComponent.Configuration2.mapPrizeState(): StateSource =
    object : StateSource {
        // The receiver is never inspected, so every Configuration2 gives NavigateBack.
        override val state: Any?
            get() = CardIntent.NavigateBack
    }

fun PromotionDetails.Configuration2.mapDefaultState(): StateSource =
    object : StateSource {
        // DefaultConfiguration is the only case, and with no else a new subtype must be added
        // here.
        override val state: Any?
            get() = when (this@mapDefaultState) {
                is PromotionDetails.Configuration2.DefaultConfiguration -> CardIntent.NavigateBack
            }
    }
