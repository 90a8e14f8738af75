/*
 * Wraps a ChangePhoneAction in a StateSource whose state is ChangePhoneEvent.NoAction for Dismiss
 * and null for every other action, worked out on each read.
 */
package adapters

import state.StateSource
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.changephone.ChangePhoneAction

fun ChangePhoneAction.adaptToEvent(): StateSource = object : StateSource {
    override val state: Any?
        get() = when (this@adaptToEvent) {
            is ChangePhoneAction.Dismiss -> ChangePhoneComponent.ChangePhoneEvent.NoAction
            else -> null
        }
}
