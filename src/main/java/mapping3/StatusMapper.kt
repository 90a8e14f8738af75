/*
 * Turns the events of child components into phone-input intents wrapped in StateSource objects: a
 * finished call becomes a submit click, and a finished web page becomes a close click.
 */
@file:JvmName("StatusMapper")

package mapping3

import app.message.CallRib
import app.phoneverify.CardCreatePhoneInputIntent
import app.webpage2.ComponentScope
import state.StateSource

/**
 * Converts an incoming call-related event into a [CardCreatePhoneInputIntent].
 */
internal fun CallRib.Event.mapCallEvent(): StateSource =
    object : StateSource {
        // The when compiles without an else, so Finished is the only event case here and this
        // state is never null despite its nullable type.
        override val state: CardCreatePhoneInputIntent? get() =
            when (this@mapCallEvent) {
                is CallRib.Event.Finished -> CardCreatePhoneInputIntent.ClickSubmit
            }
    }

/**
 * Converts a web-page component event into a [CardCreatePhoneInputIntent].
 */
internal fun ComponentScope.Event.mapWebPageEvent(): StateSource =
    object : StateSource {
        // Same shape as the call mapping; the web page's Finished event closes the screen.
        override val state: CardCreatePhoneInputIntent? get() =
            when (this@mapWebPageEvent) {
                is ComponentScope.Event.Finished -> CardCreatePhoneInputIntent.ClickClose
            }
    }
