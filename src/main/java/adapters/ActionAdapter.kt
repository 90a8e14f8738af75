/*
 * Wraps a ComponentScope.Event in a StateSource whose state turns a Finished event into
 * ChangePhoneIntent.RequestCode and is computed again on each read.
 */
package adapters

import state.StateSource
import app.webpage2.ComponentScope
import bralaro.changephone.ChangePhoneIntent

fun ComponentScope.Event.adaptToIntent(): StateSource = object : StateSource {
    override val state: Any
        get() = when (this@adaptToIntent) {
            is ComponentScope.Event.Finished ->
                ChangePhoneIntent.RequestCode
        }
}
