package app.export

import altano.Database
import altano.AltaNoList
import app.rib2.RibBuilder
import rib.RibHost

class AltaNoBuilder(
    private val deps: Database
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): AltaNo {
        val component = AltaNoList.create(buildContext, deps)
        // The cast throws ClassCastException if attachPlugins returns a non-AltaNo
        // component.
        return attachPlugins(component.altaNo(), component.multibindings()) as AltaNo
    }
}
