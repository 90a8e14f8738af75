/*
 * Runs the add-bank-card screen logic by turning intents from the view into News messages for
 * BankCardReducer or Output events for the host. The Close intent triggers card submission: the
 * current state is checked, the masked card is looked up in SyncRepository, and then the REST
 * client is called on the IO dispatcher. The call is bracketed by Shown and then Hidden or
 * Finished, so isLoad blocks field edits while it runs. On success, a one-time analytics event
 * with the screen time is tracked and a Confirm output carries the reformatted expiry and phone.
 * The startup CardsCounted action becomes a Progress message.
 */
package app.bankcard.add

import analytics3.AnalyticsManager
import analytics.bankcard.AddBankCardInfoEvent
import app.card.otp.AddBankTelroLioRequest
import app.card4.SyncRepository
import app.message2.BannerResult
import app.model2.formatPhoneNumber
import app.model2.Separator
import banner.MessageBannerManager
import executor.BaseExecutor
import app.error.WrappedThrowable
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.toErrorCode
import support.PhoneNumberSourceSupport
import result.Result
import api.BankCardRestClient
import strings.OtpStrings
import timing.ElapsedTimer
import webpage.tag.WebPageTag

internal class BankCardViewModel(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val bankCardEntityDao: SyncRepository,
    private val bankCardRestClient: BankCardRestClient,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val resourceManager: ResourceManager
) : BaseExecutor<AddBankCardIntent, AddBankCardAction, AddBankCardInputState, AddBankCardNews, AddBankCardOutput>() {

    /**
     * Null, empty and whitespace-only titles all become the empty string, and any other title
     * passes through unchanged.
     */
    private fun String?.toNonBlankString(): String =
        if (isNullOrBlank()) "" else this.toString()

    // Cards are stored masked: every digit from the 7th up to the last four is replaced with '*'
    private suspend fun isCardRegistered(cardNumber: String): Boolean {
        // For a 16-digit number, condition is 11, so indices 6 to 11 become '*' and
        // 1234567890123456 becomes 123456******3456. With fewer than 11 characters the range is
        // empty and nothing is masked.
        var index = 0
        val condition = cardNumber.lastIndex - 4
        val transformedCard = buildString {
            cardNumber.forEach {
                if (index in 6..condition) {
                    append('*')
                } else {
                    append(it)
                }
                ++index
            }
        }
        return bankCardEntityDao.fetchRecord(transformedCard) != null
    }

    private suspend fun showNotice() {
        // Only the string lookup runs on the main dispatcher; the banner is then shown from the
        // caller's context.
        val msg = withContext(coroutineDispatchers.main) {
            BannerResult.Failure(resourceManager.getString(OtpStrings.errorMessage))
        }
        messageBannerManager.show(msg)
    }

    private fun sendCardNumber(tag: String) {
        val url = WebPageTag(tag).tag
        publish(
            AddBankCardOutput.WebPage(url)
        )
    }

    private suspend fun submitCard(
        cardNumber: String,
        expirationDate: String,
        title: String,
        flag: Boolean,
        analyticsState: AddBankCardInputState.ScreenAnalyticsState
    ) {
        val phone = phoneNumberSourceSupport.getPhoneNumber()
        val date = formatExpiryDate(expirationDate)
        // Dispatched before the network call so that isLoad is already true while it runs;
        // executeIntent then drops field edits, and syncCardState skips a second Close.
        dispatch(AddBankCardNews.Shown)
        val response = withContext(coroutineDispatchers.io) {
            bankCardRestClient.addBankTelroLio(
                request = AddBankTelroLioRequest(
                    cardNumber = cardNumber,
                    expirationDate = date,
                    phoneNumber = phone
                )
            )
        }
        when (response) {
            is Result.Success -> {
                val output = AddBankCardOutput.Confirm(
                    cardNumber = cardNumber,
                    expirationDate = date,
                    phoneNumber = formatPhoneNumber(phone, Separator.DASH),
                    selected = flag,
                    title = title
                )
                dispatch(AddBankCardNews.Hidden)
                // The event is tracked only once, because Opened sets isSent, which also stops
                // TimeSpentUpdated from adding more time.
                if (!analyticsState.isSent) {
                    // Seconds of screen time are the stored time plus the timer's reading, divided
                    // by 1000; with whole milliseconds, 2500 stored and 4000 elapsed give 6.
                    val timeSpent = (analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                    analyticsManager.track(AddBankCardInfoEvent(timeSpent))
                    dispatch(AddBankCardNews.Opened)
                }
                publish(output)
            }
            is Result.Failure -> {
                dispatch(AddBankCardNews.Finished)
                // Error code 5555 closes the flow with Finish. Any other code, or an error that is
                // not a WrappedThrowable, only shows a failure banner.
                when ((response.error as? WrappedThrowable)?.toErrorCode()) {
                    5555 -> publish(AddBankCardOutput.Finish)
                    else -> messageBannerManager.show(BannerResult.Failure(response.error))
                }
            }
        }
    }

    // Keeps the digits only and swaps the first and second pairs
    private fun formatExpiryDate(date: String): String {
        val sanitizedDate = buildString {
            date.forEach {
                if (it.isDigit()) append(it)
            }
        }
        // At least four digits must remain after filtering, otherwise substring throws; for
        // example, 12/25 gives 1225 and then 2512.
        val month = sanitizedDate.substring(2, 4)
        val year = sanitizedDate.substring(0, 2)
        return "$month$year"
    }

    private fun syncCardState(state: AddBankCardInputState) {
        // Works on the state snapshot passed in rather than a fresh read, so the checks below see
        // the values as they were when Close arrived.
        scope.launch {
            val cardNumber = state.cardNumberField.value.filter { it.isDigit() }
            when {
                // Checks run in order: a request already in flight or invalid input does nothing,
                // a card already stored shows the error banner, and only then is the card sent.
                state.otpCodeRequestState.isLoad -> Unit
                !state.isInputValid -> Unit
                isCardRegistered(cardNumber) -> showNotice()
                else -> submitCard(
                    cardNumber = cardNumber,
                    expirationDate = state.expirationDateField.value,
                    title = state.title.toNonBlankString(),
                    flag = state.selectedMain,
                    analyticsState = state.analyticsState
                )
            }
        }
    }

    override fun executeAction(action: AddBankCardAction, getState: () -> AddBankCardInputState) {
        when (action) {
            is AddBankCardAction.CardsCounted -> dispatch(AddBankCardNews.Progress(action.flag))
        }
    }

    override fun executeIntent(
        intent: AddBankCardIntent,
        getState: () -> AddBankCardInputState
    ) {
        when (intent) {
            is AddBankCardIntent.Back -> publish(AddBankCardOutput.Dismiss)
            is AddBankCardIntent.Close -> syncCardState(getState())
            is AddBankCardIntent.MainSelectedChanged -> {
                // Field edits are ignored while a request is loading so the values being sent
                // cannot change under it; card number, expiry and title use the same guard.
                if (!getState().otpCodeRequestState.isLoad) {
                    dispatch(AddBankCardNews.Loading(intent.selected))
                }
            }
            is AddBankCardIntent.Submit -> publish(AddBankCardOutput.Cancel)
            is AddBankCardIntent.TagSelected -> sendCardNumber(intent.tag)
            is AddBankCardIntent.TimeSpentUpdated -> {
                if (!getState().analyticsState.isSent) {
                    // Adds the new interval to the stored total; for example, 3000 stored plus
                    // 1500 gives a TimeoutError carrying 4500.
                    dispatch(AddBankCardNews.TimeoutError(getState().analyticsState.timeSpent + intent.timeSpent))
                }
            }
            is AddBankCardIntent.CardNumberChanged -> {
                if (!getState().otpCodeRequestState.isLoad) {
                    dispatch(AddBankCardNews.CardNumberError(intent.cardNumber))
                }
            }
            is AddBankCardIntent.ExpirationDateChanged -> {
                if (!getState().otpCodeRequestState.isLoad) {
                    dispatchMessage(intent.expirationDate)
                }
            }
            is AddBankCardIntent.TitleChanged -> {
                if (!getState().otpCodeRequestState.isLoad) {
                    dispatch(AddBankCardNews.ErrorMessage(intent.title))
                }
            }
        }
    }

    private fun dispatchMessage(date: String) {
        // The expiry field's error flag is cleared on every edit.
        dispatch(AddBankCardNews.ExpirationDateError(expirationDate = date, hasError = false))
    }

    private companion object
}
