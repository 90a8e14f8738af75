package app.cardverify

import app.loyalty.enrol.ChangePhoneNumberOtpComponent
import app.changephone2.ChangePhoneNumberOtpDependencies
import app.rib2.RibBuilder
import rib.RibHost

class CardVerifyBuilder(
    private val deps: ChangePhoneNumberOtpDependencies,
) : RibBuilder() {

    /**
     * Each call builds a component from deps and returns it as the contract.
     */
    override fun createRib(buildContext: RibHost): CardVerifyContract {
        return ChangePhoneNumberOtpComponent.create(buildContext, deps).build()
    }
}
