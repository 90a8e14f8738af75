/*
 * Component exposing a FeatureComponent, with a Factory that takes a host, an initial model,
 * dependencies and a TypeHolder, while the companion builds one from a single RibHost.
 */
package app.permission.feedback

import app.feature7.FeatureComponent
import app.feature7.TypeHolder
import app.model3.TextSource
import rib.RibHost

interface CalbeNorComponent : Dependencies {

    val dependencies: FeatureComponent

    interface Factory {
        fun create(
            parent: RibHost,
            initialModel: TextSource,
            dependencies: Dependencies,
            typeHolder: TypeHolder
        ): CalbeNorComponent
    }

    companion object {
        /**
         * Throws ClassCastException when buildContext.model is not a TypeHolder, and the host
         * supplies three of the four factory arguments.
         */
        fun create(
            buildContext: RibHost,
            feedbackNewPermissionRequesterDeps: Dependencies
        ): CalbeNorComponent {
            // The build context itself also serves as the initial model.
            return CalbeNorComponentFactory.factory().create(
                buildContext,
                initialModel = buildContext,
                feedbackNewPermissionRequesterDeps,
                typeHolder = buildContext.model as TypeHolder
            )
        }
    }
}
