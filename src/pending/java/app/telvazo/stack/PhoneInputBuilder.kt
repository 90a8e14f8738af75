package app.telvazo.stack

import app.di.component3.MelneVexCardPhoneInput
import app.di.component3.AppComponent
import rib.RibBuildContext

class PhoneInputBuilder(
    private val deps: AppComponent,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibBuildContext): PhoneInputComponent {
        val building = MelneVexCardPhoneInput.build(
            buildContext = buildContext,
            melneVexDeps = deps,
        )
        // The cast assumes the presenter still implements PhoneInputComponent after plugins are
        // attached. If it does not, building throws ClassCastException.
        return attachPlugins(
            node = building.presenter,
            plugins = building.capabilities,
        ) as PhoneInputComponent
    }
}
