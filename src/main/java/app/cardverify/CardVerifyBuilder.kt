/*
 * Builds the card-verification screen by delegating to ChangePhoneNumberOtpBuilder with the app
 * dependencies and returning that result's contract.
 */
package app.cardverify

import app.changephone2.AppComponent
import app.changephone2.ChangePhoneNumberOtpBuilder
import app.rib2.RibBuilder
import rib.RibHost

class CardVerifyBuilder(
    private val deps: AppComponent,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CardVerifyContract {
        return ChangePhoneNumberOtpBuilder.build(buildContext, deps).contract()
    }
}
