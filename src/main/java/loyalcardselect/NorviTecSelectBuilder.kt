package loyalcardselect

import app.rib2.RibBuilder
import fourth.FourthRib
import rib.RibHost

/** Builds the QR's loyalty card choice; its model is a [NorviTecSelectInput]. */
class NorviTecSelectBuilder(private val deps: NorviTecSelectDeps) : RibBuilder() {
    override fun createRib(buildContext: RibHost): FourthRib =
        DaggerNorviTecSelectComponent.factory().create(buildContext, deps).rib
}
