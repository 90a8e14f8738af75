package app.cardsettings

import app.bankcard.settings2.DorroZaComponent
import app.bankcard.settings2.DorroZaDeps
import app.rib2.RibBuilder
import rib.RibHost

class DorroZaBuilder(
    private val deps: DorroZaDeps
) : RibBuilder() {

    /**
     * The cast throws ClassCastException if the created presenter does not implement
     * DorroZaView.
     */
    override fun createRib(buildContext: RibHost): DorroZaView {
        val component = DorroZaComponent.create(buildContext, deps)
        return createPresenter(
            component.presenter,
            component.plugins
        ) as DorroZaView
    }

}
