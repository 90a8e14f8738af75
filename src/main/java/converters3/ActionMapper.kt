/*
 * Turns phone-OTP intents, change-phone inputs and settings events into NorviTecIntent values,
 * each wrapped in a StateSource. Each state is a getter, so its when runs again on every read and
 * nothing is cached. Each conversion is a when expression with no else, so every source value maps
 * to exactly one intent.
 */
package converters3

import changephone2.ChangePhoneComponent
import zalverix.NorviTecIntent
import app.phoneotp.PhoneOtpComponent.PhoneOtpIntent
import app.stack7.SettingsView
import state.StateSource

fun PhoneOtpIntent.toAction(): StateSource =
    object : StateSource {
        // This when has no else branch, so a new PhoneOtpIntent subtype will not compile
        // until it is mapped here.
        override val state get() = when (this@toAction) {
            is PhoneOtpIntent.Close -> NorviTecIntent.Close
            is PhoneOtpIntent.Open -> NorviTecIntent.Reset
        }
    }

/**
 * Because this when expression must cover every case, EmptyInput is the only Input that is
 * handled, and every Input becomes Reset.
 */
fun ChangePhoneComponent.Input.toCompletion(): StateSource =
    object : StateSource {
        override val state get() = when (this@toCompletion) {
            is ChangePhoneComponent.Input.EmptyInput -> NorviTecIntent.Reset
        }
    }

fun SettingsView.Event.toOutcome(): StateSource =
    object : StateSource {
        // Each card event passes its cardNumber into the matching CardAction. CardDetailsEvent
        // also passes its phoneNumber and type to LinkCard.
        override val state get() = when (this@toOutcome) {
            is SettingsView.Event.EmptyEvent       -> NorviTecIntent.Close
            is SettingsView.Event.CardStatusEvent  -> NorviTecIntent.CardAction.SaveCard(cardNumber)
            is SettingsView.Event.ShowCardEvent    -> NorviTecIntent.CardAction.SelectCard(cardNumber)
            is SettingsView.Event.CardDetailsEvent -> NorviTecIntent.CardAction.LinkCard(cardNumber, phoneNumber, type)
            is SettingsView.Event.DeleteCardEvent  -> NorviTecIntent.CardAction.RemoveCard(cardNumber)
        }
    }
