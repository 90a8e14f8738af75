/*
 * Declares the offer's graph. It exposes the interactor as router and, by extending LotteryDeps,
 * also exposes the store factory. The companion create goes through DaggerLotteryComponent's
 * factory, so callers never touch that class directly.
 */
package app.lottery.component

import app.lottery.LotteryInteractorContract
import rib.RibHost

/** The loyal card offer's graph ([DaggerLotteryComponent]). */
interface LotteryComponent : LotteryDeps {
    val router: LotteryInteractorContract

    interface Factory {
        fun create(buildContext: RibHost, deps: LotteryDeps): LotteryComponent
    }

    companion object {
        fun create(buildContext: RibHost, deps: LotteryDeps): LotteryComponent =
            DaggerLotteryComponent.factory().create(buildContext, deps)
    }
}
