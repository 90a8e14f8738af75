package uz.korzinka.go.feature.stores.features.main.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.ObserveLifecycleMode
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy

/**
 * The stores sheet's router: shows the active child of a stack, as Decompose's StackRouterView
 * does, with the child's view as this view's own child (the sheet's behavior reads its id). Each
 * active child gets a lifecycle that follows [children]'s lifecycle until the child is replaced.
 */
class StoresRouterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun <C : Any, T : Any> children(
        stack: Value<ChildStack<C, T>>,
        lifecycle: Lifecycle,
        replaceChildView: ViewContext.(parent: ViewGroup, newStack: ChildStack<C, T>, oldStack: ChildStack<C, T>?) -> Unit
    ) {
        var shown: ChildStack<C, T>? = null
        var childLifecycle: LifecycleRegistry? = null
        stack.subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) { newStack ->
            val oldStack = shown
            shown = newStack
            if (oldStack?.active?.instance !== newStack.active.instance) {
                childLifecycle?.let {
                    lifecycle.unsubscribe(it)
                    it.destroy()
                }
                val child = LifecycleRegistry()
                childLifecycle = child
                DefaultViewContext(this, child).replaceChildView(this, newStack, oldStack)
                lifecycle.subscribe(child)
            }
        }
    }
}
