package app.phoneotp

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/**
 * The code screen that confirms a loyalty card's new status (block or unblock): the code as it is
 * typed, a new code, leaving, and its state. It tells its parent a [PhoneOtpIntent].
 */
interface PhoneOtpComponent : LifecycleComponent, Connectable {

    fun getState(): Router

    fun submitOtp(otpCode: String)

    fun restart()

    fun resendCode()

    /** [Open]: the new status is confirmed; [Close]: the screen is left. */
    sealed interface PhoneOtpIntent : StateHolder {
        object Open : PhoneOtpIntent
        object Close : PhoneOtpIntent
    }
}
