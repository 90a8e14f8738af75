package bankcard2

import rib.RibHost
import bankcard2.BankCardDependencies as BankCardDeps
import feature.screen.ScreenContract

interface BankCardComponent : BankCardDeps {

    fun getStore(): ScreenContract

    interface Builder {

        fun build(
            buildContext: RibHost,
            addBankCardDeps: BankCardDeps,
        ): BankCardComponent
    }

    companion object Factory {

        /**
         * The named argument must match the Builder's parameter name, because the call below
         * passes it by name.
         */
        fun build(
            buildContext: RibHost,
            addBankCardDeps: BankCardDeps,
        ): BankCardComponent {
            return BankCardComponentFactory.create().build(
                buildContext = buildContext,
                addBankCardDeps = addBankCardDeps,
            )
        }
    }
}
