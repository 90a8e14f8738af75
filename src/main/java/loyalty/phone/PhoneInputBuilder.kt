/*
 * Builds the phone-input screen by delegating to ChangePhoneNumberBuilder with the given
 * dependencies and returning its getFeatureDeps result as a PhoneInputView.
 */
package loyalty.phone

import app.rib2.RibBuilder
import feature.changephone.ChangePhoneNumberBuilder
import feature.changephone.ChangePhoneNumberInputDeps
import rib.RibHost

class PhoneInputBuilder(private val deps: ChangePhoneNumberInputDeps) : RibBuilder() {
    override fun createRib(buildContext: RibHost): PhoneInputView {
        return ChangePhoneNumberBuilder.create(buildContext, deps).getFeatureDeps()
    }
}
