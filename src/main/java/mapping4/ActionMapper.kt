/*
 * Maps change-phone actions to router child outputs: Cancelled yields Finished and every other
 * action yields null.
 */
package mapping4

import app.changephone3.ChangePhoneRouter
import changephone.ChangePhoneNumberAction
import state.StateSource

internal fun ChangePhoneNumberAction.toActionSource(): StateSource =
	StateSource(holder = this) {
		when (it) {
			is ChangePhoneNumberAction.Cancelled ->
				ChangePhoneRouter.ChildOutput.Finished
			else -> null
		}
	}
