/*
 * Builds the error-sheet component for a rib host by passing the injected dependencies to
 * LoyaltyCardErrorSheetComponent.create.
 */
package cardpending.component

import app.loyalty.error.LoyaltyCardErrorSheetComponent
import app.loyalty.error.LoyaltyErrorDependencies
import app.rib2.RibBuilder
import rib.RibHost

/**
 * [RibBuilder] для [LoyaltyCardCreateErrorComponent].
 */
public class CardPendingComponentFactory(
    private val deps: LoyaltyErrorDependencies,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): LoyaltyCardCreateErrorComponent {
        // The caller receives the value returned by provideDependencies() on the created
        // component.
        return LoyaltyCardErrorSheetComponent
            .create(buildContext, deps)
            .provideDependencies()
    }
}
