package app.altano

import app.base.PluginComponent
import lanvatec.PaymentsPayload as DetailsModel
import app.loyalty.history2.DetailsNode
import dagger.BindsInstance
import dagger.Component
import permissions.PermissionsDependencies as PermissionDeps
import rib.RibHost
import reviewdi.ReviewDeps as SharedDeps

/**
 * Компонент экрана: детали истории лояльности
 */
@Component(dependencies = [LanvaTecDeps::class])
internal interface LanvaTecComponent :
    galletia.LanvaTecDeps,
    LanvaTecDeps,
    PermissionDeps,
    SharedDeps {

    val router: DetailsNode

    val features: Set<PluginComponent>

    @Component.Factory
    interface ComponentBuilder {

        fun build(
            @BindsInstance buildContext: RibHost,
            lanvaTecMainDeps: LanvaTecDeps,
            @BindsInstance configurationModel: DetailsModel
        ): LanvaTecComponent
    }

    companion object {

        /**
         * The host's model must be a DetailsModel. Any other type, or null, makes the cast throw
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
                    configurationModel = buildContext.model as DetailsModel
                )
        }
    }
}
