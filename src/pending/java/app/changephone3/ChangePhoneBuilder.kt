package app.changephone3

import app.changephone2.ChangePhoneComponent
import app.changephone2.ChangePhoneDependencies
import app.rib2.RibBuilder
import rib.RibHost

class ChangePhoneBuilder(
    private val deps: ChangePhoneDependencies,
) : RibBuilder() {

    /**
     * Each call creates a new ChangePhoneComponent and wires its presenter and subscriptions into
     * the rib.
     */
    override fun buildWithoutData(buildContext: RibHost): ChangePhoneRouter {
        val component = ChangePhoneComponent.create(buildContext, deps)
        return createRib(
            component.presenter,
            component.subscriptions,
        )
    }
}
