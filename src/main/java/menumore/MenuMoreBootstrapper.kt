/*
 * Bootstrapper that launches a coroutine on each invocation. The coroutine fetches the phone
 * number, formats it and dispatches it as a PhoneNumberAction.
 */
package menumore

import app.model2.formatPhoneNumber
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch
import support.PhoneNumberSourceSupport

class MenuMoreBootstrapper(
        private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
) : CoroutineBootstrapper<MenuMoreAction>() {

    override operator fun invoke() {
        scope.launch {
            phoneNumberSourceSupport.getPhoneNumber()
                    .let { formatPhoneNumber(it) }
                    .let { MenuMoreAction.PhoneNumberAction(it) }
                    .let { dispatch(it) }
        }
    }
}
