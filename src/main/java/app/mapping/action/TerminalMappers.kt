/*
 * Both mappers turn an end-of-screen event into the add-card Back intent: a Finished event and a
 * Shown output each yield AddBankCardIntent.Back.
 */
package app.mapping.action

import app.binding6.CalviTroState
import app.bankcard.add.AddBankCardIntent
import app.webpage2.ComponentScope
import state.StateSource

fun ComponentScope.Event.asStartMapper() = object : StateSource {
    override val state get() = when (this@asStartMapper) {
        is ComponentScope.Event.Finished -> AddBankCardIntent.Back
    }
}

fun CalviTroState.Output.asEndMapper() = object : StateSource {
    override val state get() = when (this@asEndMapper) {
        is CalviTroState.Output.Shown -> AddBankCardIntent.Back
    }
}
