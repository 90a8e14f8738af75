package app.router.binding

import app.rib2.ContextRibBuilder
import bankcard3.AddBankCardDeps
import bankcard3.BankCardFeature
import rib.RibHost

/** Builds the add bank card flow ([ListChildComponent]): the card form, then its code page. */
class AddBankCardBuilder(
    private val deps: AddBankCardDeps,
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): ListChildComponent {
        val feature = BankCardFeature.create(buildContext, deps)
        return attachPlugins(feature.getDependencies(), feature.getCardTypes()) as ListChildComponent
    }
}
