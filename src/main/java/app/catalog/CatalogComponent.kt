/*
 * Declares the contract between the catalog screen and its host. Callers read a child stack and an
 * untyped state, and send user actions through the command methods.
 */
package app.catalog

import app.cache.Connectable
import app.market.CatalogStoreComponent
import state.StateHolder
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

interface CatalogComponent : LifecycleComponent, Connectable {

    /**
     * Each child wraps the rib shown at the top of the stack; the router uses Empty for the home
     * configuration, where nothing is shown.
     */
    sealed class Child(private val component: LifecycleComponent? = null) {
        object Empty : Child()
        class ProductChild(val rib: CatalogStoreComponent) : Child()
        class WebChild(val rib: ComponentScope) : Child()
    }

    sealed interface Placeholder : StateHolder {
        object PlaceholderImpl : Placeholder
    }

    val childStack: Value<ChildStack<*, Child>>
    val state: Value<*>

    fun openLink(url: String)
    fun selectItem(index: Int)
    fun openWebPage(url: String)
    fun onBack()
    fun openMarket(marketName: String, url: String)
    fun onClose()
    fun openSection(title: String)
}
