/*
 * Builds the phone-input screen. MelneVexCardPhoneInput.build assembles a presenter and its
 * capabilities from the host and the app dependencies. The presenter is then returned as a
 * PhoneInputComponent, with the capabilities that are plugin components attached.
 */
package app.telvazo.stack

import app.di.component3.MelneVexCardPhoneInput
import app.di.component3.AppComponent
import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class PhoneInputBuilder(
    private val deps: AppComponent,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): PhoneInputComponent {
        val building = MelneVexCardPhoneInput.build(
            buildContext = buildContext,
            melneVexCardPhoneInputDeps = deps,
        )
        return attachPlugins(
            rib = building.presenter,
            plugins = building.capabilities.filterIsInstance<PluginComponent>(),
        ) as PhoneInputComponent
    }
}
