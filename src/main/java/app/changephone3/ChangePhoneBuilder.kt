/*
 * Builds the change-phone flow. It creates a ChangePhoneComponent for the host and attaches its
 * presenter and subscriptions as plugins. The result is cast to ChangePhoneRouter, which throws if
 * it is any other type.
 */
package app.changephone3

import app.changephone2.ChangePhoneComponent
import app.changephone2.ChangePhoneDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

class ChangePhoneBuilder(
    private val deps: ChangePhoneDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ChangePhoneRouter {
        val component = ChangePhoneComponent.create(buildContext, deps)
        return attachPlugins(
            component.presenter,
            component.subscriptions,
        ) as ChangePhoneRouter
    }
}
