/*
 * Builds the personal-info screen by delegating to ChangePhoneNumberBuilder and returning its view
 * as the contract.
 */
package ui

import app.phone4.ChangePhoneNumberBuilder
import app.phone4.ChangePhoneNumberInputDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class PersonalInfoBuilder(private val deps: ChangePhoneNumberInputDeps) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): PersonalInfoContract {
        return ChangePhoneNumberBuilder.build(
            buildContext,
            deps
        ).view
    }
}
