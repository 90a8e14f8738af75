package app.pages

import app.rib2.RibBuilder
import veldano.select.Dependencies
import veldano.select.VeldaNoSelectComponent
import rib.RibHost

class ScreenBuilder(private val deps: Dependencies) : RibBuilder() {
    /**
     * The screen is the component's builder, created from the given dependencies.
     */
    override fun createRib(buildContext: RibHost): Screen {
        return VeldaNoSelectComponent.create(buildContext, deps).getBuilder()
    }
}
