/*
 * Defines a component interface that merges three dependency interfaces and exposes plugin tags
 * and a UI store. Its companion Factory can be called as AddBankCardComponent(host, deps); it
 * looks up the registered factory from AddBankCardComponentFactoryProvider and forwards both
 * arguments to it.
 */
package bankcard.feature

import app.webpage.WebPageDependencies
import calvitro.CalviTroDependencies
import app.base.PluginComponent
import app.navigation3.AddBankCardComponent as AddBankCardUiComponent
import rib.RibHost

interface AddBankCardComponent: CalviTroDependencies, AddBankCardDependencies,
    WebPageDependencies {
    val tags: Set<PluginComponent>
    val store: AddBankCardUiComponent

    fun interface AddBankCardComponentFactory {
        operator fun invoke(
            buildContext: RibHost,
            addBankCardInputDeps: AddBankCardDependencies
        ): AddBankCardComponent
    }

    companion object Factory {
        operator fun invoke(
            buildContext: RibHost,
            addBankCardInputDeps: AddBankCardDependencies
        ): AddBankCardComponent {
            // Fetches the factory anew on each call instead of holding it.
            val creator = AddBankCardComponentFactoryProvider.get()
            return creator.invoke(
                buildContext = buildContext,
                addBankCardInputDeps = addBankCardInputDeps
            )
        }
    }
}
