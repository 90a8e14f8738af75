@file:JvmName("StatusMapper")

package mapping3

import app.message.CallRib
import app.phoneverify.CardCreatePhoneIntent
import app.webpage2.ComponentScope
import state.StateSource

/**
 * Converts an incoming call-related event into a [CardCreatePhoneIntent].
 */
internal fun CallRib.Event.mapCallEvent(): StateSource<CardCreatePhoneIntent?> =
    object : StateSource<CardCreatePhoneIntent?> {
        // No else branch, so this when must cover every CallRib.Event subtype; a finished call
        // submits the form via ClickSubmit.
        override fun get(): CardCreatePhoneIntent? =
            when (this@mapCallEvent) {
                is CallRib.Event.Finished -> CardCreatePhoneIntent.ClickSubmit
            }
    }

/**
 * Converts a web-page component event into a [CardCreatePhoneIntent].
 */
internal fun ComponentScope.Event.mapWebPageEvent(): StateSource<CardCreatePhoneIntent?> =
    object : StateSource<CardCreatePhoneIntent?> {
        // A finished web page closes the flow, where a finished call submits it.
        override fun get(): CardCreatePhoneIntent? =
            when (this@mapWebPageEvent) {
                is ComponentScope.Event.Finished -> CardCreatePhoneIntent.ClickClose
            }
    }
