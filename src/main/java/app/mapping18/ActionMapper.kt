/*
 * Maps a ComponentScope event to a StateSource, and a Finished event yields
 * PhoneInputIntent.CancelClicked.
 */
package app.mapping18

import app.bralaro.phoneinput.PhoneInputIntent
import app.webpage2.ComponentScope
import state.StateSource

fun ComponentScope.Event.toAction(): StateSource = StateSource {
    when (this) {
        is ComponentScope.Event.Finished -> PhoneInputIntent.CancelClicked
    }
}
