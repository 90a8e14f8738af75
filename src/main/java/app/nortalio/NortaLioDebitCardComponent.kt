package app.nortalio

import lottery.LotteryView
import rib.RibHost

/**
 * Extends its own deps, so it can be reused wherever NortaLioDebitCardDeps are required.
 */
interface NortaLioDebitCardComponent : NortaLioDebitCardDeps {

    fun router(): LotteryView

    interface Builder {

        fun build(
            buildContext: RibHost,
            deps: NortaLioDebitCardDeps,
        ): NortaLioDebitCardComponent
    }

    companion object {

        /**
         * Creates a new NortaLioDebitCardComponent instance.
         *
         * @param buildContext RibHost
         * @param nortaLioDebitCardDeps Dependencies of NortaLioDebitCardComponent (see [NortaLioDebitCardDeps])
         * @return New instance of NortaLioDebitCardComponent.
         */
        fun create(
            buildContext: RibHost,
            nortaLioDebitCardDeps: NortaLioDebitCardDeps,
        ): NortaLioDebitCardComponent =
            NortaLioDebitCardFactory.get().build(
                buildContext = buildContext,
                deps = nortaLioDebitCardDeps,
            )
    }
}
