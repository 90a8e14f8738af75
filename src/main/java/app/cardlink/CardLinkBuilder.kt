package app.cardlink

import app.rib2.RibBuilder
import velrero.VelreRo
import velrero.VelreRoDeps
import rib.RibHost

class CardLinkBuilder(
    private val deps: VelreRoDeps
) : RibBuilder() {

    /**
     * Returns the dependencies of the VelreRo rib created for this host, not the rib itself.
     */
    override fun createRib(buildContext: RibHost) =
        VelreRo
            .create(buildContext, deps)
            .cardLinkView()
}
