/*
 * Declares a Dagger component that builds LanvaTec from the LanvaTecDeps dependency plus the
 * payments and bootstrap modules. The component also acts as the receipt, permissions and external
 * dependency interfaces for whatever it builds. Its factory binds the RibHost and the
 * PaymentsPayload as instances, and the companion create supplies that payload by casting the
 * host's model.
 */
package galletia

import app.loyalty.receipt.ReceiptDeps
import dagger.BindsInstance
import dagger.Component
import external.ExternalDeps
import lanvatec.LanvaTec
import lanvatec.PaymentsPayload
import permissions.PermissionsDependencies
import app.base.PluginComponent
import app.di.stores.BootstrapFeatureModule
import app.di.stores.PaymentsModule
import rib.RibHost

@Component(
    dependencies = [
        LanvaTecDeps::class
    ],
    modules = [
        PaymentsModule::class,
        BootstrapFeatureModule::class
    ]
)
interface LanvaTecComponent : LanvaTecDeps, ReceiptDeps, PermissionsDependencies, ExternalDeps {

    fun buildLanvaTec(): LanvaTec

    val scopes: Set<PluginComponent>

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance buildContext: RibHost,
            deps: LanvaTecDeps,
            @BindsInstance payload: PaymentsPayload
        ): LanvaTecComponent
    }

    companion object {
        // The payload is taken from the build context.
        fun create(buildContext: RibHost, lanvaTecDeps: LanvaTecDeps): LanvaTecComponent =
            DaggerLanvaTecComponent.factory().create(buildContext, lanvaTecDeps, buildContext.model as PaymentsPayload)
    }
}
