/*
 * Routes the scanner either to a barcode scanning child or to a permissions screen. The initial
 * stack holds a single configuration, chosen by whether camera permission is granted. If it is
 * granted, the configuration is TypedScan, carrying the payload's Choice types. Otherwise it is
 * DefaultScan. buildChild turns each configuration into a child: either a barcode scan component
 * configured with those types, or a permissions screen built without data. The configurations are
 * Parcelable so that the stack can be saved with the component context.
 */
package jalmetor

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.permissions.ScreenView
import barcodescan.BarcodeScanContract
import app.permissions.ScreenBuilder
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.state8.Selectable
import barcodescan.BarcodeScanComponent
import barcodescan.BarcodeTypeConfig
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

internal class ScannerRouter(
    buildContext: RibHost,
    private val barcodeScannerBuilder: BarcodeScanComponent,
    private val payload: ScanPayload,
    private val permissionsBuilder: ScreenBuilder,
    private val permissionRequester: PermissionRequester,
) : BaseRouterComponent<ScannerRouter.ScannerConfig, ScannerComponent.Child>(buildContext) {

    /**
     * The initial stack is given as a lambda, so the permission check happens when the stack is
     * built. TAG is the key for this stack, and buildRouter returns this same Value.
     */
    private val scanner = createRouter(
        initialStack = { listOf(resolveConfiguration(payload = payload)) },
        key = TAG
    )

    override fun createChild(configuration: ScannerConfig, componentContext: ComponentContext): ScannerComponent.Child {
        return buildChild(configuration, componentContext)
    }

    override fun buildRouter(): Value<ChildStack<ScannerConfig, ScannerComponent.Child>> = scanner

    /**
     * Say a TypedScan holds two Choice types. It yields a RibChild whose BarcodeTypeConfig holds
     * those same two types. The results of both builders are cast to the contract that the child
     * expects.
     */
    protected fun buildChild(configuration: ScannerConfig, componentContext: ComponentContext): ScannerComponent.Child {
        return when (configuration) {
            is ScannerConfig.TypedScan -> ScannerComponent.Child.RibChild(
                barcodeScannerBuilder.build(
                    componentContext,
                    BarcodeTypeConfig(configuration.barcodeTypes)
                ) as BarcodeScanContract
            )

            is ScannerConfig.DefaultScan -> ScannerComponent.Child.ScreenChild(
                permissionsBuilder.buildWithoutData(componentContext) as ScreenView
            )
        }
    }

    private fun resolveConfiguration(
        payload: ScanPayload
    ): ScannerConfig {
        // Scanning needs camera access; otherwise the permissions screen is shown
        return if (
            permissionRequester.createPermissionRequest(
                getBuildContext().text,
                PermissionType.CAMERA
            ).isGranted(
                PermissionType.CAMERA
            )
        ) {
            // Only the Choice types kept by ScanPayload reach the scanner.
            ScannerConfig.TypedScan(payload.types)
        } else {
            // DefaultScan carries no data, because the permissions screen is built without any.
            ScannerConfig.DefaultScan
        }
    }

    sealed interface ScannerConfig : Parcelable {
        @Parcelize
        object DefaultScan : ScannerConfig
        @Parcelize
        class TypedScan(val barcodeTypes: List<Selectable.Choice>) : ScannerConfig
    }

    private companion object {
        /**
         * Key under which this router's stack is registered in the component context.
         */
        private const val TAG = "scanner_router_key"
    }

}
