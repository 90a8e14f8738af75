package app.loyalty.error

import cardpending.component.LoyaltyCardCreateErrorComponent
import cardpending.component.LoyaltyCardCreateErrorInput
import rib.RibHost

/**
 * The loyalty card error sheet's graph. Extends its own deps, so the built graph can be handed on
 * where they are asked for.
 */
interface LoyaltyCardErrorSheetComponent : LoyaltyErrorDependencies {

    fun provideDependencies(): LoyaltyCardCreateErrorComponent

    fun interface Factory {
        fun create(
            buildContext: RibHost,
            deps: LoyaltyErrorDependencies,
            input: LoyaltyCardCreateErrorInput,
        ): LoyaltyCardErrorSheetComponent
    }

    companion object {
        /** The host's model must be a [LoyaltyCardCreateErrorInput] (ClassCastException otherwise). */
        fun create(buildContext: RibHost, deps: LoyaltyErrorDependencies): LoyaltyCardErrorSheetComponent =
            DaggerLoyaltyCardErrorSheetComponent.factory()
                .create(buildContext, deps, buildContext.model as LoyaltyCardCreateErrorInput)
    }
}
