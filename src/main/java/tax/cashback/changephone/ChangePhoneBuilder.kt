/*
 * Builds the change-phone component. The BralaRoChangePhoneComponent factory creates it from the
 * host and the dependencies. Any of its dependencies that are PluginComponent instances are then
 * attached to its router, and the result is cast back to ChangePhoneComponent.
 */
package tax.cashback.changephone

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import feature.pelrinix.BralaRoChangePhoneComponent
import feature.pelrinix.BralaRoChangePhoneDependencies
import rib.RibHost

class ChangePhoneBuilder(
    private val deps: BralaRoChangePhoneDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ChangePhoneComponent {
        return BralaRoChangePhoneComponent.FACTORY.create(buildContext, deps).run {
            attachPlugins(router, dependencies.filterIsInstance<PluginComponent>()) as ChangePhoneComponent
        }
    }
}
