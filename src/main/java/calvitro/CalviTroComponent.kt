package calvitro

import app.binding6.CalviTroState
import rib.RibHost

/**
 * Extends CalviTroDependencies, so a built component can be passed wherever those
 * dependencies are expected.
 */
interface CalviTroComponent : CalviTroDependencies {

    val dependencies: CalviTroState

    interface Factory {
        fun create(
            buildContext: RibHost,
            addCalviTroDeps: CalviTroDependencies,
        ): CalviTroComponent
    }

    companion object {
        /**
         * Passes both arguments unchanged to the factory from CalviTroComponentFactory.get().
         */
        fun create(
            buildContext: RibHost,
            addCalviTroDeps: CalviTroDependencies,
        ): CalviTroComponent =
            CalviTroComponentFactory.get()
                .create(
                    buildContext,
                    addCalviTroDeps
                )
    }
}
