package menumore

import app.model2.PhoneFormatter
import d1.e_2
import kotlinx.coroutines.launch
import support.PhoneNumberSourceSupport

class MenuMoreBootstrapper(
        private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
) : e_2<MenuMoreAction>() {

    override operator fun invoke() {
        // Fetches, formats and dispatches the number once, asynchronously; phoneNumber stays empty
        // until then.
        d().launch {
            phoneNumberSourceSupport.getPhoneNumber()
                    .let { PhoneFormatter.formatPhoneNumber(it) }
                    .let { MenuMoreAction.PhoneNumberAction(it) }
                    .let { c(it) }
        }
    }
}
