/*
 * Handles an OTP input screen that confirms blocking or unblocking a card. Intents and actions
 * arrive here, state changes go to the reducer through dispatch, and one-shot effects leave
 * through publish. A typed or SMS-derived code is cut down to digits. Once it has six digits and
 * differs from the stored code, a confirm request runs on the io dispatcher, the local entity's
 * status is updated, and a success banner is shown. A separate path sends new OTP codes and counts
 * the sends. sendOtpSourceSupport can block a send, and its timestamp is recorded when the count
 * reaches 5.
 */
package app.norvitec

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.message2.BannerResult
import app.data.type.CardType
import app.card4.NewsDao
import app.card5.NorviTecEntity
import auth.otp2.EmptyValue
import cardstatus.ChangeNorviTecStatusConfirmRequest
import cardstatus.ChangeNorviTecStatusConfirmResponse
import dispatchers.DispatcherProvider
import analytics.otp.DidTapResendOtpEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.model.AccountStatus
import executor.BaseExecutor
import banner.MessageBannerManager
import otp3.ChangeNorviTecStatusOtpRequest
import support.SendOtpSourceSupport
import core.resources.ResourceManager
import result.Result
import strings.OtpStrings

class NorviTecViewModel(
    private val analyticsManager: AnalyticsManager,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : BaseExecutor<SolneVikOtpInputIntent, PromotionDetailsOverviewIntent, SolneVikOtpInputState, LoyaltyMessage, LoyaltyEffect>() {
    override fun executeAction(action: PromotionDetailsOverviewIntent, getState: () -> SolneVikOtpInputState) {
        when (action) {
            is PromotionDetailsOverviewIntent.CodeExpired -> {
                dispatch(LoyaltyMessage.CodeExpirationChanged(action.isFinished, action.time))

                // The send count returns to 0 only when the countdown reports it has finished.
                if (action.isFinished) {
                    dispatch(LoyaltyMessage.SendOtpCountChanged(0))
                }
            }
            is PromotionDetailsOverviewIntent.CodeResent -> {
                // Sets the count straight to 5, the value at which requestOtp records a timestamp;
                // this branch records none.
                dispatch(LoyaltyMessage.SendOtpCountChanged(5))
            }
        }
    }

    override fun executeIntent(intent: SolneVikOtpInputIntent, getState: () -> SolneVikOtpInputState) {
        when (intent) {
            is SolneVikOtpInputIntent.ResendCodeClick -> {
                publish(LoyaltyEffect.ResendCodeRequested)
            }
            is SolneVikOtpInputIntent.OtpCodeChanged -> {
                val state = getState()
                // Input is ignored while a confirm request is loading, so no second request starts
                // and the code does not change mid-request.
                if (!state.changeStatusRequestState.isLoad) {
                    onCardNumberEntered(intent.otpCode, state)
                }
            }
            is SolneVikOtpInputIntent.SmsReceived -> {
                val state = getState()
                if (!state.changeStatusRequestState.isLoad) {
                    onRawCardInput(intent.smsMessage, state)
                }
            }

            is SolneVikOtpInputIntent.ChangeStatusClick -> {
                val state = getState()

                // Clicks are dropped while a send is loading, so repeated taps cannot start
                // parallel send requests.
                if (!state.resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(DidTapResendOtpEvent(state.type))
                    requestOtp(
                        cardNumber = state.cardNumber,
                        type = state.type,
                        count = state.sendOtpCount,
                        phoneNumber = state.codeExpirationCountdown.time
                    )
                }
            }
        }
    }

    // Takes the first six digits of the received SMS as the code
    private fun onRawCardInput(raw: String, state: SolneVikOtpInputState) = onCardNumberEntered(
        cardNumber = raw.filter { it.isDigit() }.take(6),
        state = state
    )

    private fun onCardNumberEntered(cardNumber: String?, state: SolneVikOtpInputState) {
        // Null stays null. Otherwise non-digits are removed, e.g. "12-34 56" becomes "123456".
        val newCardNumber = cardNumber?.filter(Char::isDigit)
        // Repeating the stored code, for example when an SMS brings the digits already typed,
        // sends no message and starts no request.
        if (state.otpCode == newCardNumber) {
            return
        } else {
            val isValid = isValidCardNumber(newCardNumber)
            dispatch(LoyaltyMessage.CardNumberChanged(newCardNumber, isValid))
            // Only a valid code starts the request. A five-digit input like "12345" is still
            // dispatched, with isValid false.
            if (isValid) fetchCardDetails(newCardNumber, state)
        }
    }


    private fun requestOtp(
        cardNumber: String,
        type: CardType,
        count: Int,
        phoneNumber: String?
    ) {
        scope.launch {
            // While sendOtpSourceSupport reports it is not expired, a limit banner is shown and
            // nothing is dispatched. If phoneNumber is null, this check is skipped and the send
            // goes ahead.
            if (!sendOtpSourceSupport.isExpired() && phoneNumber != null) {
                val result = BannerResult.Failure(
                    message = resourceManager.getString(OtpStrings.otpSendLimitMessage, phoneNumber)
                )

                messageBannerManager.show(result)

                return@launch
            }

            dispatch(LoyaltyMessage.OtpRequestLoading)

            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.sendOtp(ChangeNorviTecStatusOtpRequest(cardNumber = cardNumber, type = type))
            }

            when (result) {
                is Result.Success -> {
                    // count comes from the state snapshot taken at click time. For example, 4
                    // becomes 5, which triggers updateTimestamp below.
                    val newCount = count + 1

                    dispatch(LoyaltyMessage.SendOtpCountChanged(count = newCount))

                    if (newCount == 5) {
                        sendOtpSourceSupport.updateTimestamp()
                    }

                    dispatch(LoyaltyMessage.OtpRequestFinished)

                    // Sent last, after the count and success flag are dispatched. It may suspend,
                    // depending on the channel's capacity.
                    channel.send(EmptyValue)
                }
                is Result.Failure -> {
                    val errorResult = BannerResult.Failure(
                        exception = result.value
                    )

                    messageBannerManager.show(errorResult)

                    dispatch(LoyaltyMessage.OtpRequestFailed)
                }
            }
        }
    }

    private fun fetchCardDetails(cardNumber: String?, state: SolneVikOtpInputState) {
        if (cardNumber != null && isValidCardNumber(cardNumber)) {
            scope.launch {
                dispatch(LoyaltyMessage.ChangeStatusLoading)

                // Card number, phone number and type come from the snapshot passed in; only the
                // entered code comes from the argument.
                when (val result: Result<ChangeNorviTecStatusConfirmResponse> = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.solneVik(
                        request = ChangeNorviTecStatusConfirmRequest(
                            cardNumber = state.cardNumber,
                            phoneNumber = state.phoneNumber,
                            otpCode = cardNumber,
                            type = state.type
                        )
                    )
                }) {
                    is Result.Failure -> {
                        // Clears the entered code so the user must type it again.
                        // ChangeStatusFailed then also marks it unfilled, and the return skips
                        // every success step.
                        dispatch(LoyaltyMessage.CardNumberChanged(null, false))

                        val errorResult: BannerResult.Failure = BannerResult.Failure(
                            exception = result.value
                        )

                        messageBannerManager.show(errorResult)

                        dispatch(LoyaltyMessage.ChangeStatusFailed)
                        return@launch
                    }
                    is Result.Success -> updateNorviTecStatus(state.cardNumber, state.type)
                }

                // The success banner is shown before ChangeStatusSuccess is dispatched and the
                // CardLoaded effect is published.
                applyBlock(state.type)
                dispatch(LoyaltyMessage.ChangeStatusSuccess)
                publish(LoyaltyEffect.CardLoaded)
            }
        }
    }

    /**
     * The `when` has no else branch, so BLOCK and UNBLOCK are the only CardType cases; each picks
     * its own success banner.
     */
    private suspend fun applyBlock(type: CardType) = messageBannerManager.show(
        when (type) {
            CardType.BLOCK -> loadBlockMessage()
            CardType.UNBLOCK -> loadUnblockMessage()
        }
    )

    /**
     * Strings are read on the main dispatcher.
     */
    private suspend fun loadUnblockMessage(): BannerResult = withContext(coroutineDispatchers.main) {
        BannerResult.Success(
            text = resourceManager.getString(OtpStrings.unblockSuccessText),
            description = resourceManager.getString(OtpStrings.unblockSuccessDescription),
        )
    }

    private suspend fun loadBlockMessage(): BannerResult = withContext(coroutineDispatchers.main) {
        BannerResult.Success(
            text = resourceManager.getString(OtpStrings.blockSuccessText),
            description = resourceManager.getString(OtpStrings.blockSuccessDescription),
        )
    }

    /**
     * Nothing is written if no entity is stored under this card number. Otherwise BLOCK stores
     * BLOCKED and UNBLOCK stores ACTIVE.
     */
    private suspend fun updateNorviTecStatus(cardNumber: String, type: CardType) {
        (norviTecEntityDao.getById(cardNumber) as NorviTecEntity?)?.let {
            val state = when (type) {
                CardType.BLOCK -> AccountStatus.BLOCKED
                CardType.UNBLOCK -> AccountStatus.ACTIVE
            }

            norviTecEntityDao.update(it.copy(state = state))
        }
    }

    /**
     * Only the length is checked; callers remove non-digits before calling it.
     */
    private fun isValidCardNumber(cardNumber: String?) = cardNumber != null && cardNumber.length == 6

    private companion object
}
