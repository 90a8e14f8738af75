/*
 * Handles digit entry while a four-digit PIN is created and then confirmed. Submit adds a digit,
 * StackChild removes the last one, and each result becomes a message for the reducer. Once the
 * first entry is full, input moves to confirmation. A matching confirmation is checked by
 * pinCodeSourceSupport on the io dispatcher, and a mismatch shows a failure banner and resets both
 * entries.
 */
package app.pincode3

import pinsource.PinCodeSourceSupport
import strings.OtpStrings
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import app.message2.BannerResult
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinCodeExecutor(
    private val pinCodeSourceSupport: PinCodeSourceSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<PinCodeCreationIntent, Unit, PinCodeCreationState, PinCodeMessage, ExportTarget>() {

    override fun executeIntent(
        intent: PinCodeCreationIntent
    ) {
        when (intent) {
            is PinCodeCreationIntent.Submit -> {
                // State is read here, before the coroutine starts, so the digit is added to the
                // state as it was when the intent arrived.
                launchCheck(intent, state())
            }

            is PinCodeCreationIntent.StackChild -> {
                submitPin(state())
            }
        }
    }

    private suspend fun verifyPinCode() {
        val banner = withContext(coroutineDispatchers.io) {
            BannerResult.Failure(
                message = resourceManager.getString(OtpStrings.pinMismatchTitle),
                details = resourceManager.getString(OtpStrings.pinMismatchDescription),
            )
        }
        messageBannerManager.show(banner)
    }

    private fun launchCheck(intent: PinCodeCreationIntent.Submit, state: PinCodeCreationState) {
        scope.launch {
            val pinCode = state.activePinCode + intent.digit
            // Four characters complete an entry; for example, activePinCode "123" plus digit 4
            // gives "1234", length 4, so isFilled is true.
            val isFilled = pinCode.length == 4
            if (!state.isConfirmationInput) {
                dispatch(PinCodeMessage.PinCodeInput(pinCode, isFilled))
            } else if (!isFilled) {
                dispatch(PinCodeMessage.PinCodeConfirmationInput(pinCode, false))
            } else if (state.pinCode == pinCode) {
                dispatch(PinCodeMessage.PinCodeConfirmationInput(pinCode, true))
                isPinCodeValid(state.pinCode)
            } else {
                // On a mismatch the banner strings are loaded on the io dispatcher and the banner
                // is shown before the idle message clears both entries.
                verifyPinCode()
                dispatch(PinCodeMessage.PinCodeIdleMessage)
            }
        }
    }

    private fun submitPin(state: PinCodeCreationState) {
        // dropLast on an empty code gives an empty string, so a delete with no digits entered
        // still dispatches without failing.
        val pinCode = state.activePinCode.dropLast(1)
        if (state.isConfirmationInput) {
            dispatch(PinCodeMessage.PinCodeConfirmationInput(pinCode, false))
        } else {
            dispatch(PinCodeMessage.PinCodeInput(pinCode, false))
        }
    }

    private suspend fun isPinCodeValid(pinCode: String) {
        val pinCodeVerificationStatus = withContext(coroutineDispatchers.io) {
            pinCodeSourceSupport.isValid(
                pinCode = pinCode
            )
        }
        // A false result publishes nothing, and the confirmed state stays as the reducer set it.
        if (pinCodeVerificationStatus) {
            publish(ExportTarget.Valid)
        }
    }
}
