/*
 * Builds the Dagger graph for the loyalty history details screen from a RibHost and a LanvaTecDeps
 * instance, and exposes the screen's DetailsNode router and its set of PluginComponent features.
 * The companion helper reads the host's model, binds it as the PaymentsPayload, and passes all
 * three values to the generated factory.
 */
package app.altano

import app.base.PluginComponent
import lanvatec.PaymentsPayload
import app.loyalty.history2.DetailsNode
import dagger.BindsInstance
import dagger.Component
import permissions.PermissionsDependencies
import rib.RibHost
import reviewdi.ReviewDeps

/**
 * Компонент экрана: детали истории лояльности
 */
@Component(dependencies = [LanvaTecDeps::class])
internal interface LanvaTecComponent :
    galletia.LanvaTecDeps,
    LanvaTecDeps,
    PermissionsDependencies,
    ReviewDeps {

    val router: DetailsNode

    val features: Set<PluginComponent>

    @Component.Factory
    interface ComponentBuilder {

        // RibHost and the payload become injectable bindings in the graph, while lanvaTecMainDeps
        // backs the declared component dependency.
        fun build(
            @BindsInstance buildContext: RibHost,
            lanvaTecMainDeps: LanvaTecDeps,
            @BindsInstance configurationModel: PaymentsPayload
        ): LanvaTecComponent
    }

    companion object {

        /**
         * The host's model must be a PaymentsPayload. Any other type, or null, makes the cast throw
         * when the component is created.
         */
        fun createLanvaTecComponent(
            buildContext: RibHost,
            lanvaTecMainDeps: LanvaTecDeps
        ): LanvaTecComponent {
            return DaggerLanvaTecComponent.factory()
                .build(
                    buildContext = buildContext,
                    lanvaTecMainDeps = lanvaTecMainDeps,
                    configurationModel = buildContext.model as PaymentsPayload
                )
        }
    }
}
