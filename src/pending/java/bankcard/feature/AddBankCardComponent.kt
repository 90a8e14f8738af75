package bankcard.feature

import app.webpage.WebPageDependencies
import calvitro.CalviTroDependencies
import bankcard.store.AddBankCardStore
import rib.RibHost

interface AddBankCardComponent: CalviTroDependencies, AddBankCardInputDeps,
    WebPageDependencies {
    val tags: Set<String>
    val store: AddBankCardStore

    /**
     * A fun interface, so a plain lambda can serve as the factory.
     */
    fun interface AddBankCardComponentFactory {
        operator fun invoke(
            buildContext: RibHost,
            addBankCardInputDeps: AddBankCardInputDeps
        ): AddBankCardComponent
    }

    companion object Factory {
        operator fun invoke(
            buildContext: RibHost,
            addBankCardInputDeps: AddBankCardInputDeps
        ): AddBankCardComponent {
            // Every build goes through the factory the provider returns at call time.
            val creator = AddBankCardComponentFactoryProvider.get()
            return creator.invoke(
                buildContext = buildContext,
                addBankCardInputDeps = addBankCardInputDeps
            )
        }
    }
}
