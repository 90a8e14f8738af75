package phoneinput

import app.config.CacheConfig
import ui.PersonalInfoContract

/** What the add-card phone change hands to its input screen from outside the screen. */
interface ChangePhoneNumberInputContract {

    /**
     * The input screen's connector config: [submitCode] hands a scanned card number on as a
     * [PersonalInfoContract.CodeEvent.CodeSubmitted], which the screen's presenter hands to its store.
     */
    class Producer : CacheConfig() {

        fun submitCode(code: String) {
            emit(PersonalInfoContract.CodeEvent.CodeSubmitted(code))
        }
    }
}
