/*
 * Implements CatalogComponent as a thin layer over a store and a router. Every user action becomes
 * one CatalogSpecialIntent passed to store.accept. The child stack is read straight from the
 * router, and state comes from the store. Once the component is attached, store labels flow out to
 * the connector's fallback cache.
 */
package app.catalog

import app.bankcard.detail.CatalogSpecialIntent
import app.bankcard.detail.CatalogSpecialStore
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.statemap.EmptyStateMapper
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class CatalogComponentImpl(
    buildContext: RibHost,
    router: CatalogRouter,
    private val connector: CacheHolder,
    private val store: CatalogSpecialStore,
) : BaseComponent(buildContext), CatalogComponent, Connectable {

    /**
     * The stack is taken from the router, so navigation happens only through the router, never
     * through this component.
     */
    private val _childStack = router.router

    override val childStack: Value<ChildStack<*, CatalogComponent.Child>>
        get() = _childStack

    /**
     * Exposes the store's state as a Value, so readers observe the store directly.
     */
    private val _state = store.asStateKeeper()

    override val state: Value<*>
        get() = _state

    /**
     * connectorState and the label binding share the same fallbackCache, so connected readers see
     * the labels that were forwarded.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Forwards the store's labels that map to an output into the connector.
    private fun bindConnector() = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped by mapNotNull and never reach the cache.
        store.labels.mapNotNull { EmptyStateMapper.map(it).state } bindTo connector.fallbackCache::emit
    }

    /**
     * The binding is created here and tied to lifecycle, so no labels are forwarded before attach.
     */
    override fun onAttach() {
        bindConnector()
    }

    override fun openLink(url: String) {
        store.accept(CatalogSpecialIntent.OpenUrl(url))
    }

    override fun onBack() {
        store.accept(CatalogSpecialIntent.Opened)
    }

    override fun openMarket(marketName: String, url: String) {
        store.accept(CatalogSpecialIntent.OpenMarket(marketName, url))
    }

    override fun onClose() {
        store.accept(CatalogSpecialIntent.Closed)
    }

    /**
     * Selection by position goes through SelectCategoryAt, while openSection selects by title.
     */
    override fun selectItem(index: Int) {
        store.accept(CatalogSpecialIntent.SelectCategoryAt(index))
    }

    override fun openSection(title: String) {
        store.accept(CatalogSpecialIntent.SelectCategory(title))
    }

    override fun openWebPage(url: String) {
        store.accept(CatalogSpecialIntent.OpenWeb(url))
    }
}
