package app.cardinput

import app.selrinor.SelriNorBuilder
import app.selrinor.SelriNorDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

class InputComponentFactory(
    private val deps: SelriNorDependencies
) : ContextRibBuilder() {

    /**
     * The component built here is the one SelriNorBuilder exposes for this host.
     */
    override fun createRib(buildContext: RibHost): InputComponent {
        return SelriNorBuilder.build(
            buildContext,
            deps
        ).component
    }
}
