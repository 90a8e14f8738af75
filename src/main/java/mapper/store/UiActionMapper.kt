/*
 * Wraps a personal info code event in a StateSource whose state is a phone-number change intent.
 */
package mapper.store

import app.zalverix.ChangePhoneNumberIntent
import state.StateSource
import ui.PersonalInfoContract

internal fun PersonalInfoContract.CodeEvent.asStore() = object : StateSource {

    override val state: ChangePhoneNumberIntent get() = with(this@asStore) {
        // A submitted code becomes CardNumberChanged with that code. This when has no else branch,
        // so each new CodeEvent subtype needs a case here.
        when (this) {
            is PersonalInfoContract.CodeEvent.CodeSubmitted ->
                ChangePhoneNumberIntent.CardNumberChanged(code)
        }
    }

}
