/*
 * Converts events and states from other components into QrIntent values, each wrapped in a
 * StateSource whose getter evaluates the when on every read. Each when has no else branch, so it
 * must list every case of its source type. Adding a case there stops compilation until a branch is
 * added here. Several sources map to Flashlight or ScanStop, which makes the executor call the
 * input producer.
 */
package qr.mappers

import app.card.qr.RouterScreen
import app.cardcreate2.CardCreateComponent
import app.ralnerel.RibComponent
import app.otp.AboutChildComponent
import app.router.BrariRaRib
import app.navigation3.AddBankCardComponent
import state.StateSource
import qr.main.QrIntent
import settings.router.SettingsComponent

/**
 * Idle yields ScanRetry and Typing yields Flashlight, so both cases lead the executor to publish
 * Success and then call the producer.
 */
fun AboutChildComponent.InputState.toLoadingResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toLoadingResult) {
                is AboutChildComponent.InputState.Idle -> QrIntent.ScanRetry
                is AboutChildComponent.InputState.Typing -> QrIntent.Flashlight
            }
        }
    }
}

/**
 * ProceedUnit and CancelUnit map the opposite way from how Typing and Idle map above.
 */
fun BrariRaRib.BrariRaEvent.toFormResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toFormResult) {
                is BrariRaRib.BrariRaEvent.ProceedUnit -> QrIntent.Flashlight
                is BrariRaRib.BrariRaEvent.CancelUnit -> QrIntent.ScanRetry
            }
        }
    }
}

/**
 * EventCall is the only branch that carries data. Its phone number becomes PhoneEntered, which the
 * executor publishes as PhoneSent, and toDisplayState then turns that into SelrirenOtpConfig with
 * the same number.
 */
fun RouterScreen.RouterEvents.toInputResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toInputResult) {
                is RouterScreen.RouterEvents.EventBack -> QrIntent.CardSelect
                is RouterScreen.RouterEvents.EventClose -> QrIntent.OpenHelp
                is RouterScreen.RouterEvents.EventOpen -> QrIntent.OpenSettings
                is RouterScreen.RouterEvents.EventCall -> {
                    QrIntent.PhoneEntered(
                        this@toInputResult.phoneNumber
                    )
                }
                is RouterScreen.RouterEvents.EventRefresh -> QrIntent.Confirm
                is RouterScreen.RouterEvents.EventDismiss -> QrIntent.Close
                is RouterScreen.RouterEvents.EventReset -> QrIntent.ManualEntry
            }
        }
    }
}

/**
 * StartEvent yields ScanStop and StopEvent yields Flashlight. Both reach the input producer
 * through the executor.
 */
fun RibComponent.RouterEvent.toPaymentResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toPaymentResult) {
                is RibComponent.RouterEvent.StartEvent -> QrIntent.ScanStop
                is RibComponent.RouterEvent.StopEvent -> QrIntent.Flashlight
            }
        }
    }
}

/**
 * IdleState yields ScanStop and ReadyState yields Flashlight.
 */
fun CardCreateComponent.Configuration2.toCheckoutResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toCheckoutResult) {
                is CardCreateComponent.Configuration2.IdleState -> QrIntent.ScanStop
                is CardCreateComponent.Configuration2.ReadyState -> QrIntent.Flashlight
            }
        }
    }
}

fun SettingsComponent.NoConfigurationAlt.toDismissResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toDismissResult) {
                // The single case is matched by equality rather than by type, so this
                // StateSource's state is always Flashlight.
                SettingsComponent.NoConfigurationAlt.NoConfigurationAltImpl -> QrIntent.Flashlight
            }
        }
    }
}

/**
 * CardDetails yields ScanStart, the only mapping in this file that leads to starting a scan.
 * EmptyInput yields Flashlight.
 */
fun AddBankCardComponent.Input.toRequestResult(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toRequestResult) {
                is AddBankCardComponent.Input.CardDetails -> QrIntent.ScanStart
                is AddBankCardComponent.Input.EmptyInput -> QrIntent.Flashlight
            }
        }
    }
}
