package app.otp2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/**
 * The code screen that confirms a loyalty card's new phone number: the code as it is typed, a new
 * code, leaving, and its state. It tells its parent a [Command].
 */
interface OtpPresenter : LifecycleComponent, Connectable {

    val state: Router

    fun submitOtp(otpCode: String)

    fun resendCode()

    /** Sends a new code. */
    fun onDestroy()

    /** [Verify]: the new number is confirmed; [Dismiss]: the screen is left. */
    sealed interface Command : StateHolder {
        object Verify : Command
        object Dismiss : Command
    }
}
