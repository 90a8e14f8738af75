/*
 * Turns change-phone-number intents into BankCardState labels. Initialize publishes Idle, and
 * Logout calls the logout support before publishing LoggedOut.
 */
package changephone3

import executor.BaseExecutor
import support.LogoutSupport

class LogoutExecutor(
    private val logoutSupport: LogoutSupport,
) : BaseExecutor<ChangePhoneNumberIntent, Nothing, ChangePhoneNumberState, Nothing, BankCardState>() {
    override fun executeIntent(intent: ChangePhoneNumberIntent, getState: () -> ChangePhoneNumberState) {
        dispatch(intent, getState)
    }

    protected fun dispatch(intent: ChangePhoneNumberIntent, getState: () -> ChangePhoneNumberState) {
        when (intent) {
            is ChangePhoneNumberIntent.Initialize -> {
                publish(BankCardState.Idle)
            }
            is ChangePhoneNumberIntent.Logout -> {
                // This call comes first, so LoggedOut is published only after it returns without
                // throwing.
                logoutSupport.logout()
                publish(BankCardState.LoggedOut)
            }
        }
    }
}
