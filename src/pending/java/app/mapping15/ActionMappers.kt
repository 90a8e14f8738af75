package app.mapping15

import activity.ActivityRouter
import app.benefits.BenefitsParent
import app.promotion.card.CardIntent
import defaults.DefaultRouter
import feature.FeatureView
import help.HelpView
import app.lottery.activity.LotteryView
import placeholder.PlaceholderView
import prize.PrizeView
import app.promotions.PromotionDetailsView
import rib.BrireVik
import state.StateSource
import task.TaskView
import voucher.VoucherRouter

/**
 * There is no else branch, so this when must stay exhaustive. A new lottery state will not compile
 * until it is mapped here. Card lists reached from here are tagged BenefitsParent.PROMOTION.
 */
fun LotteryView.LotteryState.mapEventState(): StateSource =
    object : StateSource {
        // Worked out again on every read, so intents that carry data come back as new instances
        // each time.
        override val state: Any?
            get() = when (val lotteryState = this@mapEventState) {
                is LotteryView.LotteryState.InitialState -> CardIntent.Dismiss
                is LotteryView.LotteryState.DetailsState -> CardIntent.OpenPromotionDetails(
                    lotteryState.offerId,
                    lotteryState.promotionName,
                    lotteryState.isBannerPresent
                )

                is LotteryView.LotteryState.CardState -> CardIntent.ShowCard
                is LotteryView.LotteryState.QrState -> CardIntent.ShowQrCode
                is LotteryView.LotteryState.CardDataState -> CardIntent.ActivateCard(
                    lotteryState.cardNumber,
                    lotteryState.barcodeFormat,
                    lotteryState.cardName
                )

                is LotteryView.LotteryState.CardListState -> CardIntent.CardListLoaded(
                    lotteryState.promotionId,
                    lotteryState.campaignId,
                    lotteryState.consentIndex,
                    lotteryState.visitNumbers,
                    BenefitsParent.PROMOTION
                )

                is LotteryView.LotteryState.MessageState -> CardIntent.ShowMessage(
                    lotteryState.title,
                    lotteryState.message
                )

                is LotteryView.LotteryState.VoucherState -> CardIntent.VoucherCodeEntered(
                    lotteryState.voucherCode,
                    lotteryState.voucherName,
                    lotteryState.isActive,
                    lotteryState.communicationAction
                )

                is LotteryView.LotteryState.SuccessState -> CardIntent.RegisterToPromotionSuccess(
                    lotteryState.promotionId,
                    lotteryState.promotionDetails
                )

                is LotteryView.LotteryState.ReloadState -> CardIntent.Retry
                is LotteryView.LotteryState.ErrorState -> CardIntent.RegisterToPromotionFailure(
                    lotteryState.promotionDetails,
                    lotteryState.errorReason
                )
            }
    }

/**
 * This when must stay exhaustive with one branch, so a second subtype has to be mapped before this
 * compiles.
 */
fun FeatureView.State.mapFeatureState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapFeatureState) {
                is FeatureView.State.Idle -> CardIntent.NavigateBack
            }
    }

/**
 * Matches the lottery mapping for message, voucher, card and card-list screens. The one difference
 * is that CardList is tagged BenefitsParent.ACTIVITY instead of PROMOTION.
 */
fun ActivityRouter.Configuration.mapMutationState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (val configuration = this@mapMutationState) {
                is ActivityRouter.Configuration.Idle -> CardIntent.NavigateBack
                is ActivityRouter.Configuration.MessageDetail -> CardIntent.ShowMessage(
                    configuration.title,
                    configuration.message
                )

                is ActivityRouter.Configuration.VoucherDetail -> CardIntent.VoucherCodeEntered(
                    configuration.voucherCode,
                    configuration.voucherName,
                    configuration.isActive,
                    configuration.communicationAction
                )

                is ActivityRouter.Configuration.CardDetail -> CardIntent.ActivateCard(
                    configuration.cardNumber,
                    configuration.barcodeFormat,
                    configuration.cardName
                )

                is ActivityRouter.Configuration.CardList -> CardIntent.CardListLoaded(
                    configuration.promotionId,
                    configuration.campaignId,
                    configuration.consentIndex,
                    configuration.visitNumbers,
                    BenefitsParent.ACTIVITY
                )
            }
    }

/**
 * Only Dismiss, Loading and ShowMessage give an intent. Every other event gives null.
 */
fun PromotionDetailsView.PromotionDetailsEvent.mapVariantState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (val event = this@mapVariantState) {
                // Dismiss and Loading are matched by equality against the objects, not with is.
                PromotionDetailsView.PromotionDetailsEvent.Dismiss -> CardIntent.NavigateBack
                // A Loading event maps to Retry, so seeing it asks for the data again.
                PromotionDetailsView.PromotionDetailsEvent.Loading -> CardIntent.Retry
                is PromotionDetailsView.PromotionDetailsEvent.ShowMessage -> CardIntent.ShowMessage(
                    event.title,
                    event.message
                )

                else -> null
            }
    }

/**
 * Retry maps to NavigateBack, not to CardIntent.Retry. The when has no else, so new subtypes must
 * be added here.
 */
fun TaskView.Task.mapTaskState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapTaskState) {
                is TaskView.Task.Retry -> CardIntent.NavigateBack
            }
    }

/**
 * NoneEvent leaves the screen and only HelpEvent opens help. The when stays exhaustive, with no
 * null result.
 */
fun HelpView.PromotionEvent.mapQueryState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapQueryState) {
                is HelpView.PromotionEvent.NoneEvent -> CardIntent.NavigateBack
                is HelpView.PromotionEvent.HelpEvent -> CardIntent.ShowHelp
            }
    }

// Every event of this type leads to the same intent.
fun BrireVik.RouterEvent.mapRouterEventState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = CardIntent.NavigateBack
    }

/**
 * Only Instance leads back. Any other placeholder gives null.
 */
fun PlaceholderView.Placeholder.mapPlaceholderState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapPlaceholderState) {
                is PlaceholderView.Placeholder.Instance -> CardIntent.NavigateBack
                else -> null
            }
    }

/**
 * This when is exhaustive with one case, so new route configs must be mapped here before this
 * compiles.
 */
fun VoucherRouter.VoucherRouteConfig.mapVoucherRouteState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapVoucherRouteState) {
                is VoucherRouter.VoucherRouteConfig.NoneConfiguration -> CardIntent.NavigateBack
            }
    }

// Every event of this type leads to the same intent.
fun PrizeView.PrizeEvent.mapPrizeState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = CardIntent.NavigateBack
    }

/**
 * This when is exhaustive with one case, so new configurations must be mapped here before this
 * compiles.
 */
fun DefaultRouter.Configuration.mapDefaultState(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapDefaultState) {
                is DefaultRouter.Configuration.DefaultConfiguration -> CardIntent.NavigateBack
            }
    }
