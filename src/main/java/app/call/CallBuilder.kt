/*
 * Builds a delete-card component from the host and deps and hands back its interactor as the call
 * contract.
 */
package app.call

import app.deletecard2.DeleteCardBuilder
import app.deletecard2.DeleteCardDeps
import app.rib2.RibBuilder
import rib.RibHost

class CallBuilder(
    private val deps: DeleteCardDeps
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): CallContract {
        return DeleteCardBuilder.build(buildContext, deps)
            .interactor
    }
}
