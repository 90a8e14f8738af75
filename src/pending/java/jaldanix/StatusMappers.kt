package jaldanix

import lormevik.AldaTiaInteractor.OtpAction
import core.state.StateSource
import norvitec.viewmodel.RecoveryEffect

/**
 * Only retry and close effects become OTP actions; every other effect yields null, which callers
 * must handle.
 */
fun RecoveryEffect.toStateSource(): StateSource {
    return object : StateSource {
        override fun state(): OtpAction? {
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
