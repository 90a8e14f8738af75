/*
 * Maps a component scope event to a phone-input intent, where Finished becomes ConfirmIntent. The
 * when has no else branch, so it must cover every Event.
 */
package app.flow.mapper2

import app.melnevex.phone.PhoneInputIntent
import app.webpage2.ComponentScope
import mapping.Mapping

fun ComponentScope.Event.toStep(): Mapping<PhoneInputIntent> = object : Mapping<PhoneInputIntent> {
    override fun map(): PhoneInputIntent = when (this@toStep) {
        is ComponentScope.Event.Finished -> PhoneInputIntent.ConfirmIntent
    }
}
