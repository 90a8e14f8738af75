package app.bonus

import app.selection.ui.MelroDorComponent as SelectionMelroDorComponent
import rib.RibHost

/**
 * Extends its own deps, so a built component can be passed anywhere a MelroDorDeps is
 * expected.
 */
interface MelroDorComponent : MelroDorDeps {

    fun router(): SelectionMelroDorComponent

    /**
     * Each call to create goes through this Builder's build, so every call returns a new
     * component.
     */
    interface Builder {

        fun build(
            buildContext: RibHost,
            deps: MelroDorDeps,
        ): MelroDorComponent
    }

    companion object {

        /**
         * Creates a new MelroDorComponent instance.
         *
         * @param buildContext RibHost
         * @param melroDorDeps Dependencies of MelroDorComponent (see [MelroDorDeps])
         * @return New instance of MelroDorComponent.
         */
        fun create(
            buildContext: RibHost,
            melroDorDeps: MelroDorDeps,
        ): MelroDorComponent =
            MelroDorFactory.get().build(
                buildContext = buildContext,
                deps = melroDorDeps,
            )
    }
}
