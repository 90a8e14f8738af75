package galletia

import app.loyalty.receipt.ReceiptDeps
import dagger.BindsInstance
import dagger.Component
import external.ExternalDeps
import lanvatec.LanvaTec
import lanvatec.PaymentsPayload
import permissions.di2.PermissionsDeps
import rib.RibHost

@Component(
    dependencies = [
        LanvaTecDeps::class
    ],
    modules = [
        LanvaTecModule::class
    ]
)
/**
 * Extending these deps interfaces makes Dagger implement their provision methods, so this
 * component can be passed wherever those deps are required.
 */
interface LanvaTecComponent : LanvaTecDeps, ReceiptDeps, PermissionsDeps, ExternalDeps {

    fun buildLanvaTec(): LanvaTec

    val scopes: Set<RoutingTarget>

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance lifecycle: RibHost,
            deps: LanvaTecDeps,
            @BindsInstance payload: PaymentsPayload
        ): LanvaTecComponent
    }

    companion object {
        // The payload is taken from the build context.
        fun create(buildContext: RibHost, lanvaTecDeps: LanvaTecDeps): LanvaTecComponent =
            DaggerLanvaTecComponent.factory().create(buildContext, lanvaTecDeps, buildContext.payload as PaymentsPayload)
    }
}
