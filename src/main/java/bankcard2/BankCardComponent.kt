/*
 * Declares the bank card feature's component, which is itself a BankCardDependencies and exposes
 * the screen store. Factory.build obtains it from BankCardComponentFactory's builder.
 */
package bankcard2

import rib.RibHost
import feature.screen.ScreenContract

interface BankCardComponent : BankCardDependencies {

    fun getStore(): ScreenContract

    interface Builder {

        fun build(
            buildContext: RibHost,
            addBankCardDeps: BankCardDependencies,
        ): BankCardComponent
    }

    companion object Factory {

        fun build(
            buildContext: RibHost,
            addBankCardDeps: BankCardDependencies,
        ): BankCardComponent {
            return BankCardComponentFactory.create().build(
                buildContext = buildContext,
                addBankCardDeps = addBankCardDeps,
            )
        }
    }
}
