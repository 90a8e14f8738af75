/*
 * Builds the change-phone feature by creating the component graph from the host and its
 * dependencies. It then passes the graph's component and subscriptions to attachPlugins.
 */
package changephone2

import app.rib2.RibBuilder
import app.phonenumber.ChangePhoneNumberComponent
import phonenumber.ChangePhoneNumberDeps
import rib.RibHost

class ChangePhoneBuilder internal constructor(
    private val deps: ChangePhoneNumberDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): ChangePhoneComponent {
        val result: ChangePhoneNumberComponent = ChangePhoneNumberComponent.create(
            buildContext,
            deps
        )
        // The result of attachPlugins is cast back to ChangePhoneComponent, so a value of any
        // other type throws ClassCastException here.
        return attachPlugins(
            result.changePhoneComponent,
            result.subscriptions
        ) as ChangePhoneComponent
    }
}
