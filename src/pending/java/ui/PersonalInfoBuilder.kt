package ui

import app.phone4.ChangePhoneNumberBuilder
import app.phone4.ChangePhoneNumberDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class PersonalInfoBuilder(private val deps: ChangePhoneNumberDeps) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): PersonalInfoContract {
        // Returns the ChangePhoneNumberBuilder rib's view, whose type must satisfy
        // PersonalInfoContract.
        return ChangePhoneNumberBuilder.create(
            buildContext,
            deps
        ).view
    }
}
