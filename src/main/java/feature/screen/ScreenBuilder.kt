/*
 * Builds the bank card screen by creating the bank card component from the host and dependencies,
 * then returning that component's store as the ScreenContract.
 */
package feature.screen

import app.rib2.ContextRibBuilder
import bankcard2.BankCardComponent
import bankcard2.BankCardDependencies
import rib.RibHost

class ScreenBuilder(
    private val deps: BankCardDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ScreenContract {
        return BankCardComponent
            .build(buildContext, deps)
            .getStore()
    }
}
