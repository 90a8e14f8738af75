/*
 * Wraps component events as StateSource objects whose state is recomputed from the wrapped event
 * on each read. A BralaRoSettingsComponent event maps to the first or second ProviderTag.
 */
package app.statemapping

import app.cashback.ProviderTag
import state.StateSource
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.BralaRoSettingsComponent

fun BralaRoSettingsComponent.Event.toFlowState() : StateSource = object : StateSource {
    override val state: Any? get() {
        // Having no else branch, this when compiles only while Dismissed and Retried cover every
        // Event subtype.
        return when(this@toFlowState) {
            is BralaRoSettingsComponent.Event.Dismissed -> ProviderTag.FirstTag.INSTANCE
            is BralaRoSettingsComponent.Event.Retried -> ProviderTag.SecondTag.INSTANCE
        }
    }
}

fun ChangePhoneComponent.ChangePhoneEvent.toBoundState() : StateSource = object : StateSource {
    override val state: Any? get() {
        // Only NoAction yields the third tag; every other ChangePhoneEvent gives null.
        return if (this@toBoundState is ChangePhoneComponent.ChangePhoneEvent.NoAction) {
            ProviderTag.ThirdTag.INSTANCE
        } else {
            null
        }
    }
}
