/*
 * Builds the lottery node by creating a LotteryComponent from the held deps and the given host,
 * and returns that component's router.
 */
package app.lottery

import app.lottery.component.LotteryComponent
import app.lottery.component.LotteryDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class LotteryRouterBuilder(
    private val deps: LotteryDeps,
) : ContextRibBuilder() {
    override fun createRib(
        buildContext: RibHost,
    ): LotteryInteractorContract = LotteryComponent
        .create(buildContext, deps).router
}
