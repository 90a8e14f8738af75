/*
 * Turns prize intents and actions into state messages, one-off effects and banners for the single
 * promotion prize passed in as payload. The Load action seeds state from that payload. GetPrize
 * reads that state and claims the prize through the promotion service on the IO dispatcher. On
 * success it opens the voucher, shows a success banner and starts a refresh of the promotion
 * details, whose cards, prize decks and vouchers reach the reducer as one PrizeExchanged message.
 * Each network call sets Loading(true) before the request and Loading(false) after it, and
 * failures surface only as banners.
 */
package app.midara

import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import app.message2.BannerResult
import app.message2.MessageBannerStyle
import network.PromotionRestClient
import app.promotion.prize2.GetPromotionPrizeRequest
import app.promotion5.GetPromotionDetailsRequest
import app.promotions.PrizeWithDetails
import colors.OtpColors
import app.res.ids.DrawableIds
import strings.OtpStrings
import app.ui.mapper.DateConverter
import app.ui.mapper.mapDeck
import app.ui.mapper.mapNote
import app.ui.mapper.mapSection
import executor.BaseExecutor
import result.Result
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.LanguageSourceSupport
import network.toErrorBody
import network.toErrorCode
import app.card5.NorviTecEntity
import app.error.WrappedThrowable
import app.multiactivity.CardItems
import app.multiactivity.MultiActivityVoucher
import voucher9.VoucherBanner

/**
 * Keeps no mutable fields of its own. Screen data lives in PromotionPrizeDetailsState and changes
 * only through dispatched PrizeMessage values, while one-off signals go out through publish as
 * PrizeEffect; payload stays fixed for the object's lifetime.
 */
class MidaRaViewModel (
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val promotionRestClient: PromotionRestClient,
    private val resourceManager: ResourceManager,
    private val norviTecEntityDao: NewsDao,
    private val payload: PrizeWithDetails,
) : BaseExecutor<PrizeIntent,
        PromotionDetailsOverviewIntent,
        PromotionPrizeDetailsState,
        PrizeMessage,
        PrizeEffect>() {

    /**
     * Load is the only action handled. It copies the prize and promotion details from the
     * constructor payload into state without any network call, which is what later gives GetPrize
     * the fields it needs.
     */
    override fun executeAction(
        action: PromotionDetailsOverviewIntent,
        getState: () -> PromotionPrizeDetailsState
    ) {
        when (action) {
            is PromotionDetailsOverviewIntent.Load -> {
                dispatch(PrizeMessage.Loaded(payload.prize,payload.promotionDetailsState))
            }
        }
    }

    override fun executeIntent(
        intent: PrizeIntent,
        getState: () -> PromotionPrizeDetailsState
    ) {
        // StartIntent and RetryIntent only publish an effect and leave state untouched:
        // StartIntent maps to DismissEffect and RetryIntent to ClosePrizesEffect. GetPrize reads
        // the state as it is when the intent arrives.
        when (intent) {
            PrizeIntent.StartIntent -> {
                publish(PrizeEffect.DismissEffect)
            }

            PrizeIntent.RetryIntent -> {
                publish(PrizeEffect.ClosePrizesEffect)
            }

            is PrizeIntent.GetPrize -> {
                claimPrize(getState(), intent)
            }
        }
    }

    /**
     * Claims the selected prize for the given card. If state has no prize or no promotion details
     * yet, it returns before any loading flag or request, so the intent is dropped without
     * feedback.
     */
    private fun claimPrize(state: PromotionPrizeDetailsState, intent: PrizeIntent.GetPrize) {
        val norviTec = intent.cardId
        val prize = state.prize?.voucherName ?: return
        val promotionDetailsState = state.promotionDetailsState ?: return
        val promotionId = promotionDetailsState.id
        scope.launch {
            dispatch(PrizeMessage.Loading(true))
            when (val response = withContext(coroutineDispatchers.io) {
                    // The numeric promotion id is sent as text, the voucher name picks the prize,
                    // and the intent's card id goes in as codeCard.
                    promotionRestClient.getPromotionPrize(
                        GetPromotionPrizeRequest(
                            id = promotionId.toString(),
                            voucherName = prize,
                            codeCard = norviTec
                        )
                    )
                }
            ) {
                is Result.Success -> {
                    val response = response.value

                    // startMidaRa launches its own coroutine and this one does not wait for it, so
                    // the voucher effect and success banner below go out while the details refresh
                    // is still pending.
                    startMidaRa()
                    publish(
                        PrizeEffect.OpenVoucherDetails(
                            response.data.prize.voucherName,
                            response.data.prize.voucherCode
                        )
                    )
                    // Shows the server's message in a success banner, or the fallback string
                    // resource when the message is null.
                    showError(response.message)
                    dispatch(PrizeMessage.Loading(false))
                }

                is Result.Failure -> {
                    // If the error is not a WrappedThrowable, errorHolder and errorCode are both
                    // null and the generic banner branch is taken.
                    val errorHolder = response.error as? WrappedThrowable
                    dispatch(PrizeMessage.Loading(false))
                    // Example: code 1001 shows the error body's message with the custom style,
                    // while 1000 or a null code falls through to the banner built from the raw
                    // exception.
                    val errorCode = errorHolder?.toErrorCode()
                    // Error codes above 1000 are shown with the message from the error body
                    if (errorCode != null && errorCode > 1000) {
                        messageBannerManager.show(
                            BannerResult.Failure(
                                message = errorHolder?.toErrorBody()?.message,
                                details = "",
                                style = buildBannerStyle()
                            )
                        )
                    } else {
                        messageBannerManager.show(
                            BannerResult.Failure(
                                exception = response.error
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a success banner whose text is the given message or, when that is null, the
     * successMessage string; the description is left empty.
     */
    private fun showError(message: String?) {
        val description =
            message ?: resourceManager.getString(OtpStrings.successMessage)
        messageBannerManager.show(
            BannerResult.Success(
                text = description,
                description = "",
                style = buildBannerStyle()
            )
        )
    }


    /**
     * Creates a new style on each call; used by the success banner and the coded-error banner,
     * while the generic failure banners pass no style.
     */
    private fun buildBannerStyle() =
        MessageBannerStyle(
            iconResId = DrawableIds.drawableA,
            backgroundColorResId = OtpColors.bannerBackground,
            textColorResId = OtpColors.bannerText,
            cornerRadius = 16,
            descriptionTextSize = 12,
        )

    /**
     * Reloads the promotion details by the payload's promotion id, not the one in state, and
     * pushes the mapped results into state. It runs in a coroutine separate from claimPrize and
     * sets its own loading flag.
     */
    private fun startMidaRa() {
        scope.launch {
            dispatch(PrizeMessage.Loading(true))
            when (val response = withContext(coroutineDispatchers.io) {
                promotionRestClient.getPromotionDetails(
                    GetPromotionDetailsRequest(
                        id = payload.promotionDetailsState.id
                    )
                )
            }
            ) {
                is Result.Success -> {
                    val data = response.value.data
                    val cards = norviTecEntityDao.clear() as List<NorviTecEntity>?
                    val cardItems =
                        data.cards?.let {
                            // Cards are selectable only when the response has a prize deck list,
                            // and the first card is preselected. Each card is matched to the first
                            // stored entity with the same pan number, or null when none matches; a
                            // null data.cards leaves cardItems null.
                            it.mapSection(
                                isSelectable = data.prizeShell != null,
                                selectedCardIndex = 0,
                                getEntity = { panNumber ->
                                    cards?.firstOrNull() { it.cardPanNumber == panNumber }
                                },
                                textColor = data.primaryTextColor
                            ).state as CardItems
                        }
                    // Each prize deck is mapped against the response's card items, or against an
                    // empty list when cards or items are null; a null prizeShell stays null.
                    val prizeShell = data.prizeShell?.map { it.mapDeck(data.cards?.items ?: emptyList()).state as MultiActivityVoucher }
                    // Voucher dates are formatted with a converter for the current locale; a null
                    // voucher list stays null.
                    val vouchers = data.vouchers?.map { it.mapNote(DateConverter(languageSourceSupport.getLocale()),resourceManager).state as VoucherBanner }
                    dispatch(
                        PrizeMessage.PrizeExchanged(
                            cards = cardItems,
                            prizeShell = prizeShell,
                            vouchers = vouchers
                        )
                    )
                    dispatch(PrizeMessage.Loading(false))

                }

                is Result.Failure -> {
                    // On failure the previous cards and vouchers stay in state; only a banner and
                    // the loading reset happen.
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = response.error
                        )
                    )
                    dispatch(PrizeMessage.Loading(false))
                }
            }
        }
    }
}
