/*
 * Defines the scanner component: it has a lifecycle, is Connectable, and exposes a stack of
 * children for navigation. An output is either empty or a scanned code together with its type.
 * Each child wraps either a barcode scanning contract or a screen view, and hands it back through
 * getParent.
 */
package jalmetor

import app.cache.Connectable
import state.StateHolder
import app.permissions.ScreenView
import app.state8.Selectable
import barcodescan.BarcodeScanContract
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface ScannerComponent : LifecycleComponent, Connectable {

    sealed interface ScannerOutput : StateHolder {
        object EmptyOutput : ScannerOutput
        /**
         * codeType is private, so code outside this class can read only the code string.
         */
        class ScannedOutput(private val codeType: Selectable, val code: String) : ScannerOutput
    }

    sealed class Child(
        private val parent: LifecycleComponent? = null,
    ) {

        class RibChild(
            private val rib: BarcodeScanContract
        ) : Child() {
            override fun getParent(): BarcodeScanContract = rib
        }

        class ScreenChild(
            private val rib: ScreenView
        ) : Child() {
            override fun getParent(): ScreenView = rib
        }

        /**
         * Each subclass returns the rib it wraps, typed as its own contract.
         */
        abstract fun getParent(): LifecycleComponent
    }

    /** Router context. */
    val childStack: Value<ChildStack<*, Child>>
}
