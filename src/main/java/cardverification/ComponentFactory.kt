/*
 * Builds the child component by passing the host context and the held code-input dependencies to
 * the code-input component factory.
 */
package cardverification

import addbankcard2.AddBankTelroLioCodeInputComponent
import addbankcard2.AddBankTelroLioCodeInputDeps
import app.rib2.RibBuilder
import rib.RibHost

class ComponentFactory(
    private val deps: AddBankTelroLioCodeInputDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): ChildComponent {
        return AddBankTelroLioCodeInputComponent.Factory
            .create(buildContext, deps)
            .buildComponent()
    }
}
