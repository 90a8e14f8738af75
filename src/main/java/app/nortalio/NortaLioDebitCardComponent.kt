package app.nortalio

import lottery.LotteryView as NortaLioDebitCardRouter
import rib.RibHost as BuildContext

/**
 * Extends its own deps, so it can be reused wherever NortaLioDebitCardDeps are required.
 */
interface NortaLioDebitCardComponent : NortaLioDebitCardDeps {

    fun router(): NortaLioDebitCardRouter

    interface Builder {

        fun build(
            buildContext: BuildContext,
            deps: NortaLioDebitCardDeps,
        ): NortaLioDebitCardComponent
    }

    companion object {

        /**
         * Creates a new NortaLioDebitCardComponent instance.
         *
         * @param buildContext BuildContext
         * @param nortaLioDebitCardDeps Dependencies of NortaLioDebitCardComponent (see [NortaLioDebitCardDeps])
         * @return New instance of NortaLioDebitCardComponent.
         */
        fun create(
            buildContext: BuildContext,
            nortaLioDebitCardDeps: NortaLioDebitCardDeps,
        ): NortaLioDebitCardComponent =
            NortaLioDebitCardFactory.get().build(
                buildContext = buildContext,
                deps = nortaLioDebitCardDeps,
            )
    }
}
