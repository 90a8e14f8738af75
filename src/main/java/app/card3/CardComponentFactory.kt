/*
 * Builds the component by calling DeleteNorviTecEntry.create with the held deps and returning its
 * router as the CardComponent.
 */
package app.card3

import app.selriren.delete.DeleteNorviTecDeps
import app.selriren.delete.DeleteNorviTecEntry
import app.rib2.RibBuilder
import rib.RibHost

class CardComponentFactory(
    private val deps: DeleteNorviTecDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CardComponent {
        return DeleteNorviTecEntry.create(buildContext, deps).router
    }
}
