package converters3

import changephone2.ChangePhoneComponent
import zalverix.NorviTecIntent
import phoneotp.PhoneOtpIntent
import app.stack7.SettingsView
import state.StateSource

fun PhoneOtpIntent.Action.toAction(): StateSource =
    object : StateSource {
        // This when has no else branch, so a new PhoneOtpIntent.Action subtype will not compile
        // until it is mapped here.
        override fun getState() = when (this@toAction) {
            is PhoneOtpIntent.Action.Dismissed -> NorviTecIntent.Close
            is PhoneOtpIntent.Action.Confirmed -> NorviTecIntent.Reset
        }
    }

fun ChangePhoneComponent.Input.toCompletion(): StateSource =
    object : StateSource {
        // EmptyInput is the only input handled, and it always resets the card flow.
        override fun getState() = when (this@toCompletion) {
            is ChangePhoneComponent.Input.EmptyInput -> NorviTecIntent.Reset
        }
    }

fun SettingsView.Event.toOutcome(): StateSource =
    object : StateSource {
        // Each card event passes its cardNumber into the matching card action. CardDetailsEvent
        // also passes the phone number and type.
        override fun getState() = when (this@toOutcome) {
            is SettingsView.Event.EmptyEvent       -> NorviTecIntent.Close
            is SettingsView.Event.CardStatusEvent  -> NorviTecIntent.CardAction.SaveCard(cardNumber)
            is SettingsView.Event.ShowCardEvent    -> NorviTecIntent.CardAction.SelectCard(cardNumber)
            is SettingsView.Event.CardDetailsEvent -> NorviTecIntent.CardAction.LinkCard(cardNumber, phoneNumber, type)
            is SettingsView.Event.DeleteCardEvent  -> NorviTecIntent.CardAction.RemoveCard(cardNumber)
        }
    }
