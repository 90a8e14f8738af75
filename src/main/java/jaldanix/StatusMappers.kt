/*
 * Maps a recovery effect to a state source whose state is an OTP action: Retry for RetryEffect,
 * Close for CloseEffect, and null for any other effect.
 */
package jaldanix

import lormevik.AldaTiaInteractor.OtpAction
import state.StateSource
import norvitec.viewmodel.RecoveryEffect

internal fun RecoveryEffect.toStateSource(): StateSource {
    return object : StateSource {
        override val state: OtpAction?  get() {
            return when (this@toStateSource) {
                is RecoveryEffect.RetryEffect -> {
                    OtpAction.Retry
                }
                is RecoveryEffect.CloseEffect -> {
                    OtpAction.Close
                }
                else -> {
                    null
                }
            }
        }
    }
}
