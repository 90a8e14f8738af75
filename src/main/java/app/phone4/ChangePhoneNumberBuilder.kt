/*
 * Describes the phone-change component graph: it extends its input dependencies and exposes the
 * personal-info view. A Factory contract is declared, and the companion build delegates to
 * ChangePhoneNumberComponent.factory() with the same arguments.
 */
package app.phone4

import ui.PersonalInfoContract
import rib.RibHost

interface ChangePhoneNumberBuilder : ChangePhoneNumberInputDeps {
    val view: PersonalInfoContract

    interface Factory {
        fun build(
            buildContext: RibHost,
            changePhoneNumberInputDeps: ChangePhoneNumberInputDeps
        ): ChangePhoneNumberBuilder
    }

    companion object {
        fun build(
            buildContext: RibHost,
            changePhoneNumberInputDeps: ChangePhoneNumberInputDeps
        ): ChangePhoneNumberBuilder {
            return ChangePhoneNumberComponent.factory().build(buildContext, changePhoneNumberInputDeps)
        }
    }
}
