/*
 * Declares a component that extends AppDependencies, exposes a ScreenContract, and is built from a
 * RibHost and parent AppDependencies.
 */
package app.bankcard

import app.cardentry.ScreenContract
import rib.RibHost

interface BankCardComponent : AppDependencies {

    interface Factory {
        fun create(
            buildContext: RibHost,
            addBankCardVisaMasterDeps: AppDependencies,
        ): BankCardComponent
    }

    fun getDependencies(): ScreenContract

    companion object {
        fun create(
            buildContext: RibHost,
            addBankCardVisaMasterDeps: AppDependencies,
        ): BankCardComponent {
            // Hands construction to the Factory returned by ComponentFactory, passing both
            // arguments in the same order.
            return ComponentFactory
                .factory()
                .create(buildContext, addBankCardVisaMasterDeps)
        }
    }
}
