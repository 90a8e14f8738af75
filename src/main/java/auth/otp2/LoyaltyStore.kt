/*
 * Turns user intents and bootstrap actions into reducer messages, one-off effects, network calls
 * and persistence for the OTP screen. Typed or SMS-received codes are cut down to digits and
 * dispatched. Once six digits are present, a login request runs on the IO dispatcher; on success
 * it stores the session, profile flags and cards, then publishes Complete. The resend path is
 * gated by a cooldown in sendOtpSourceSupport and by sendOtpCount. A successful resend sends
 * EmptyValue on the shared channel. All checks read the state() snapshot taken when the intent
 * arrives.
 */
package auth.otp2

import analytics3.AnalyticsManager
import api.AuthRestClient
import app.analytics.otp2.LoginOtpScreenViewTimeEvent
import app.analytics.otp2.ResendOtpCodeTappedEvent
import app.analytics.otp2.UserCardsSyncEvent
import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginNorviTec
import app.auth4.AuthLoginRequest
import app.card4.NewsDao
import app.mapper3.CardItemMapper
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import result.Result
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalty.events.LoyaltyAutoregQueuedEvent
import loyalty.events.LoyaltyAutoregSuccessEvent
import loyalty.events.LoyaltyExistingReceivedEvent
import strings.OtpStrings
import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.Lifecycle
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

class LoyaltyStore(
    private val analyticsManager: AnalyticsManager,
    private val authCredentialsSupport: AuthCredentialsSupport,
    private val authRestClient: AuthRestClient,
    private val channel: Channel<EmptyValue>,
    private val cardReorderSupport: CardReorderSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val messageBannerManager: MessageBannerManager,
    private val velveVelSupport: Lifecycle,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
    private val bralaRoSupport: TaxCashbackSupport
) : CoroutineExecutor<AuthOtpIntent, LoyaltyAction, AuthOtpCodeInputState, LoyaltyMessage, AuthOtpEffect>() {

    // region Utils

    private fun isSixDigits(code: String?): Boolean = code != null && code.length == 6

    // endregion

    // region Request handling

    private fun lookupCard(otpDigits: String?, rawPhone: String?) {
        // Returns silently if either value is null or the code is not exactly six characters, so
        // "12345" starts no request.
        val code = otpDigits ?: return
        val phone = rawPhone ?: return
        if (!isSixDigits(code)) return

        scope.launch {
            // The phone is reduced to digits for both the request and saveSession; for example
            // "(12) 34-5" becomes "12345".
            val digits = phone.filter { it.isDigit() }
            dispatch(LoyaltyMessage.LoginRequestLoading)

            when (
                val result = withContext(coroutineDispatchers.io) {
                    authRestClient.login(
                        AuthLoginRequest(
                            code,
                            digits
                        )
                    )
                }
            ) {
                is Result.Success -> {
                    val data = result.value.data
                    // The session is saved first, then profile settings and cards, and effects are
                    // published only after the cards have been written.
                    authCredentialsSupport.saveSession(digits, data.accessToken, data.refreshToken)
                    bralaRoSupport.setPhoneNumber(data.profile.bralaRo)
                    velveVelSupport.setEnabled(!data.profile.refusePaper)
                    saveCards(data.profile.loyalCards)
                    if (data.profile.loyalCards.isNotEmpty()) {
                        analyticsManager.track(UserCardsSyncEvent())
                    }
                    analyticsManager.track(LoginOtpScreenViewTimeEvent())
                    trackEvent(result.value.data.linkAction)
                    publish(AuthOtpEffect.Complete)
                    dispatch(LoyaltyMessage.LoginRequestSucceeded)
                }
                is Result.Failure -> {
                    val error = result.value
                    // On failure the entered code is cleared so the user must retype it.
                    // Re-entering the same six digits then differs from the stored null and
                    // triggers a new login.
                    dispatch(
                        LoyaltyMessage.OtpCodeChanged(
                            otpCode = null,
                            isOtpCodeFilled = false
                        )
                    )
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = error
                        )
                    )
                    dispatch(LoyaltyMessage.LoginRequestFailed)
                }
            }
        }
    }

    private fun requestPaperReceipt(
        rawPhone: String?,
        currentSendCount: Int,
        remainingSeconds: String?
    ) {
        val phone = rawPhone ?: return

        // The request is blocked only while the cooldown has not expired and a remaining time is
        // known. A null remainingSeconds lets the request go ahead even during the cooldown.
        if (!sendOtpSourceSupport.isExpired() && remainingSeconds != null) {
            messageBannerManager.show(
                BannerResult.Failure(
                    message = resourceManager.getFormattedString(OtpStrings.resendAvailableIn, remainingSeconds)
                )
            )
            return
        }

        scope.launch {
            dispatch(LoyaltyMessage.ResendRequestLoading)

            when (
                val result = withContext(coroutineDispatchers.io) {
                    authRestClient.sendOtp(
                        AuthOtpCodeRequest(
                            phone.filter { it.isDigit() }
                        )
                    )
                }
            ) {
                is Result.Success -> {
                    // The count comes from the snapshot passed in. Going from 4 to 5 stamps the
                    // cooldown start; any other value, including 6 or more, does not.
                    val newCount = currentSendCount + 1
                    dispatch(LoyaltyMessage.SendOtpCountUpdated(newCount))
                    if (newCount == 5) {
                        sendOtpSourceSupport.updateTimestamp()
                    }
                    dispatch(LoyaltyMessage.ResendRequestSucceeded)
                    // Channel.send suspends if the channel has no free capacity, which delays the
                    // end of this coroutine.
                    channel.send(EmptyValue)
                }
                is Result.Failure -> {
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = result.value
                        )
                    )
                    dispatch(LoyaltyMessage.ResendRequestFailed)
                }
            }
        }
    }

    private suspend fun saveCards(cards: List<AuthLoginNorviTec>) {
        // The first card in the list is marked as favourite. An empty list writes nothing.
        val entities = cards.mapIndexed { index, card ->
            CardItemMapper.toCardItem(card, isFavorites = index == 0)
        }
        entities.forEach {
            cardReorderSupport.addCard(it.cardPanNumber)
            norviTecEntityDao.insert(it)
        }
    }

    private fun trackEvent(linkAction: String?) {
        // Null or unrecognised link actions produce no analytics event.
        val event = when (linkAction) {
            "queued" -> LoyaltyAutoregQueuedEvent()
            "found" -> LoyaltyExistingReceivedEvent()
            "created" -> LoyaltyAutoregSuccessEvent()
            else -> null
        }
        event?.let(analyticsManager::track)
    }

    private fun processCode(rawCode: String?, state: AuthOtpCodeInputState) {
        // Non-digits are stripped. An unchanged value returns early, which avoids a repeated
        // dispatch and a duplicate login for the same code.
        val digits = rawCode?.filter(Char::isDigit)
        if (state.otpCode == digits) return

        // For "123456" the code is complete, so a login starts using the phone from the
        // pre-dispatch snapshot.
        val isComplete = isSixDigits(digits)
        dispatch(LoyaltyMessage.OtpCodeChanged(digits, isComplete))
        if (isComplete) {
            lookupCard(digits, state.phoneNumber)
        }
    }

    private fun handlePastedCode(smsText: String, state: AuthOtpCodeInputState) {
        // Keeps the first six digits found anywhere in the text, so "Code 123456, valid 5 min"
        // yields "123456".
        val code = smsText.filter(Char::isDigit).take(6)
        processCode(code, state)
    }

    override fun executeIntent(
        intent: AuthOtpIntent) {
        when (intent) {
            is AuthOtpIntent.CodeInputIntent -> processCode(
                intent.value,
                state()
            )
            is AuthOtpIntent.DismissIntent -> {
                val state = state()
                // No new resend starts while one is already loading, which prevents overlapping
                // requests and double counting.
                if (!state.resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(ResendOtpCodeTappedEvent())
                    requestPaperReceipt(
                        state.phoneNumber,
                        state.sendOtpCount,
                        state.codeExpirationCountdown.time
                    )
                }
            }
            is AuthOtpIntent.ResendOtpIntent -> publish(
                AuthOtpEffect.Cancel
            )
            is AuthOtpIntent.SmsReceivedIntent -> handlePastedCode(
                intent.smsMessage,
                state()
            )
        }
    }

    override fun executeAction(
        action: LoyaltyAction) {
        when (action) {
            is LoyaltyAction.CodeCountdown -> {
                dispatch(
                    LoyaltyMessage.CodeExpirationUpdated(action.isFinished, action.time)
                )
                // When the countdown finishes, the send counter is reset to 0. ResendLimitReached
                // instead forces it to the limit of 5.
                if (action.isFinished) {
                    dispatch(LoyaltyMessage.SendOtpCountUpdated(0))
                }
            }
            is LoyaltyAction.ResendLimitReached ->
                dispatch(LoyaltyMessage.SendOtpCountUpdated(5))

            LoyaltyAction.SmsReceived ->
                publish(AuthOtpEffect.Resend)
        }
    }

    // endregion

    private companion object
}
