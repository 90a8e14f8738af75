/*
 * Runs the PIN-change flow from intents. Cancel publishes Close, and Refresh re-dispatches the
 * current status's PIN without its last digit. Submit appends a digit in a launched coroutine and
 * routes it by status. The flow goes from OLD, where four digits are verified through
 * PinCodeSource, to NEW, which takes a replacement different from oldPin, to CONFIRM, where a
 * match is passed to isBlocked. State changes only through PinMessage dispatches to PinReducer.
 * Banners go through MessageBannerManager.
 */
package pin

import banner.MessageBannerManager
import app.message2.BannerResult
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pin.PinState.Status
import pincode.PinCodeSource
import core.resources.ResourceManager
import strings.OtpStrings

class PinViewModel(
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val pinCodeSourceSupport: PinCodeSource
) : BaseExecutor<PinIntent, Nothing, PinState, PinMessage, PinEffect>() {
    protected override fun executeIntent(
        intent: PinIntent,
        getState: () -> PinState
    ) {
        // getState is read here, before Submit's coroutine launches, so submitPin works on the
        // state as of this intent.
        when (intent) {
            is PinIntent.Cancel -> publish(PinEffect.Close)
            is PinIntent.Submit -> submitPin(intent, getState.invoke())
            is PinIntent.Refresh ->  sendStateMessage(getState.invoke())
        }
    }

    private fun submitPin(intent: PinIntent.Submit, state: PinState) {
        scope.launch {
            // The entered digit is appended to the PIN of the current status, e.g. "12" plus "3"
            // gives "123", which is not yet complete.
            val pin = state.code + intent.pin
            // A PIN is complete once it has four digits
            val isLastDigit = pin.length == 4

            // OLD verifies the current PIN, NEW collects a replacement, and CONFIRM compares the
            // entry with newPin.
            when(state.status) {
                Status.OLD -> checkPin(pin, isLastDigit)
                Status.NEW -> handleNew(pin, state.oldPin, isLastDigit)
                Status.CONFIRM -> handleOld(pin, state.newPin, isLastDigit)
            }
        }
    }

    /**
     * Handles Refresh synchronously and keeps status unchanged: OldPin and NewPin resend the
     * current status, and ConfirmPin carries none.
     */
    private fun sendStateMessage(state: PinState) {
        val message = when (state.status) {
            // Re-dispatches with the last digit removed, e.g. "123" becomes "12"; an empty PIN
            // stays empty.
            Status.OLD -> PinMessage.OldPin(state.oldPin.dropLast(1), Status.OLD)
            Status.NEW -> PinMessage.NewPin(state.newPin.dropLast(1), Status.NEW)
            Status.CONFIRM -> PinMessage.ConfirmPin(state.confirmPin.dropLast(1))
        }
        dispatch(message)
    }

    /**
     * When isBlocked returns true, a success banner is shown and Close is published. When it
     * returns false, withContext yields null and the elvis returns early, so nothing is dispatched
     * or shown and confirmPin keeps its three-digit value.
     */
    private suspend fun checkBlocked(pin: String) {
        val result = withContext(coroutineDispatchers.main) {
            if (pinCodeSourceSupport.isBlocked(pin)) {
                val title = resourceManager.getString(OtpStrings.successTitle)
                val desc = resourceManager.getString(OtpStrings.successMessage)
                BannerResult.Success(title, desc)
            } else {
                null
            }
        } ?: return

        messageBannerManager.show(result)
        publish(PinEffect.Close)
    }

    /**
     * Runs for CONFIRM. For example, with newPin "5678", "567" is stored as confirmPin. A full
     * "5679" dispatches ClearPin, which empties newPin and confirmPin and sets status back to NEW,
     * and then the mismatch banner is shown.
     */
    private suspend fun handleOld(pin: String, newPin: String, isLastDigit: Boolean) {
        if (isLastDigit) {
            if (pin != newPin) {
                dispatch(PinMessage.ClearPin)
                showConfirmError()
            } else {
                checkBlocked(pin)
            }
        } else {
            dispatch(PinMessage.ConfirmPin(pin))
        }
    }

    private suspend fun handleNew(pin: String, oldPin: String, isLastDigit: Boolean) {
        if (isLastDigit) {
            // A complete entry equal to the old PIN is cleared and gets the same-PIN banner; any other
            // complete entry moves status to CONFIRM.
            if (pin == oldPin) {
                dispatch(PinMessage.ClearPin)
                confirmNew()
            } else {
                // Stores the full replacement, such as "5678", as newPin and switches to CONFIRM,
                // where handleOld compares the next entry against it.
                dispatch(PinMessage.NewPin(pin, Status.CONFIRM))
            }
        } else {
            dispatch(PinMessage.NewPin(pin, Status.NEW))
        }
    }

    /**
     * Strings are looked up on the main dispatcher, and the banner is shown after withContext
     * returns.
     */
    private suspend fun confirmNew() {
        val result = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(OtpStrings.samePinTitle)
            val desc = resourceManager.getString(OtpStrings.samePinMessage)
            BannerResult.Failure(title, desc)
        }
        messageBannerManager.show(result)
    }

    private suspend fun showError() {
        val result = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(OtpStrings.wrongPinTitle)
            val desc = resourceManager.getString(OtpStrings.wrongPinMessage)

            BannerResult.Failure(title, desc)
        }
        messageBannerManager.show(result)
    }

    private suspend fun showConfirmError() {
        val result = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(OtpStrings.pinMismatchTitle)
            val desc = resourceManager.getString(OtpStrings.pinMismatchMessage)
            BannerResult.Failure(title, desc)
        }
        messageBannerManager.show(result)
    }

    /**
     * Runs for OLD. If verify returns true for "1234", it is stored as oldPin and status moves to
     * NEW, and handleNew later compares against it. If verify returns false, ResetPin empties
     * oldPin but leaves status OLD, and then the wrong-PIN banner is shown.
     */
    private suspend fun checkPin(pin: String, isLast: Boolean) {
        if (isLast) {
            val verified = withContext(coroutineDispatchers.main) {
                pinCodeSourceSupport.verify(pin)
            }

            if (verified) {
                dispatch(PinMessage.OldPin(pin, Status.NEW))
            } else {
                dispatch(PinMessage.ResetPin)
                showError()
            }
        } else {
            dispatch(PinMessage.OldPin(pin, Status.OLD))
        }
    }

    private companion object
}
