/*
 * Builds the phone update rib: it creates a ChangePhoneComponent from the host and dependencies,
 * then returns its built CardPhoneView.
 */
package app.selriren.phoneupdate

import app.rib2.RibBuilder
import changephone4.ChangePhoneComponent
import changephone4.ChangePhoneDependencies
import rib.RibHost

class PhoneUpdateBuilder(
    private val deps: ChangePhoneDependencies,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CardPhoneView = ChangePhoneComponent
        .factory
        .create(buildContext, deps)
        .build()
}
