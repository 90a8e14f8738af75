/*
 * Wraps an OtpEffect as a StateSource mapping Completed to Typing and Close to Idle.
 */
package app.screen

import app.otp.AboutChildComponent
import app.selriren.otp2.OtpEffect
import state.StateSource

fun OtpEffect.toFlow() = object : StateSource {
    // With no else branch, adding an OtpEffect case breaks this when.
    override val state: Any? get() =
        when (this@toFlow) {
            OtpEffect.Completed ->
                AboutChildComponent.InputState.Typing
            OtpEffect.Close ->
                AboutChildComponent.InputState.Idle
        }
}
