@file:JvmName("StatusMapper")

package mapping3

import app.message.CallRib
import app.phoneverify.CardCreatePhoneInputIntent as CardCreatePhoneIntent
import app.webpage2.ComponentScope
import state.StateSource

/**
 * Converts an incoming call-related event into a [CardCreatePhoneIntent].
 */
internal fun CallRib.Event.mapCallEvent(): StateSource =
    object : StateSource {
        // No else branch, so this when must cover every CallRib.Event subtype; a finished call
        // submits the form via ClickSubmit.
        override val state: CardCreatePhoneIntent? get() =
            when (this@mapCallEvent) {
                is CallRib.Event.Finished -> CardCreatePhoneIntent.ClickSubmit
            }
    }

/**
 * Converts a web-page component event into a [CardCreatePhoneIntent].
 */
internal fun ComponentScope.Event.mapWebPageEvent(): StateSource =
    object : StateSource {
        // A finished web page closes the flow, where a finished call submits it.
        override val state: CardCreatePhoneIntent? get() =
            when (this@mapWebPageEvent) {
                is ComponentScope.Event.Finished -> CardCreatePhoneIntent.ClickClose
            }
    }
