/*
 * Declares the contract of a receipt-history screen component: callbacks for user actions, a main
 * child stack and an overlay stack, and a state object. Each stack resolves to a config wrapper
 * that hands callers its component. Loading and content states are StateHolder markers, and
 * content is either empty or carries ReceiptTagsData.
 */
package lanvatec

import app.cache.Connectable
import app.history.ReceiptTagsData
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import state.StateHolder
import component.lifecycle.LifecycleComponent
import app.permissions.ScreenView
import gallenex.DocumentActions

interface LanvaTec : LifecycleComponent, Connectable {

    fun onReceiptSelected(id: String, date: String)

    fun onBack()

    fun onClose()

    fun selectIndex(index: Int)

    /**
     * Main navigation stack; its active config is NoChild or a RibChild wrapping a ScreenView.
     */
    fun getRouterState(): Value<ChildStack<*, LanvaTec.ChildConfig>>

    /**
     * Overlay stack layered over the main one; OverlayRibChild carries the DocumentActions shown
     * for a receipt.
     */
    fun getOverlayState(): Value<ChildStack<*, LanvaTec.OverlayChildConfig>>

    fun getState(): router.Router

    /**
     * Each child config exposes its component through parent. NoChild leaves it null, and RibChild
     * narrows the type to ScreenView so callers get the concrete rib without casting.
     */
    sealed class ChildConfig(
        open val parent: LifecycleComponent? = null
    ) {
        object NoChild : ChildConfig()
        class RibChild(private val rib: ScreenView) : ChildConfig() {
            override val parent: ScreenView
                get() = rib
        }
    }

    sealed class OverlayChildConfig(
        open val parent: LifecycleComponent? = null
    ) {
        object NoOverlayChild : OverlayChildConfig()
        class OverlayRibChild(private val rib: DocumentActions) : OverlayChildConfig() {
            override val parent: DocumentActions
                get() = rib
        }
    }

    sealed interface LoadingState : StateHolder {
        object LoadingStateImpl : LoadingState
    }

    sealed interface ContentState : StateHolder {

        object EmptyContentState : ContentState

        /**
         * Only this variant holds data; EmptyContentState is a singleton for the case with nothing
         * to show.
         */
        class LoadedContentState(val data: ReceiptTagsData) : ContentState
    }
}
