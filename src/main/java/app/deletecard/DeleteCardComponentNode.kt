/*
 * Implements the delete-card component on top of a store. Each action method becomes exactly one
 * CardSettingsIntent sent to the store, while the store's labels are mapped to outputs and pushed
 * into the connector's fallback cache. Child slots come from the router passed in, and state is
 * derived from the store. The label binding starts only in onAttach and is tied to this
 * component's lifecycle.
 */
package app.deletecard

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.cache.CacheHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.Connectable
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import mapper.toOutput
import rib.RibHost
import router.Router
import app.selriren.CardSettingsIntent
import app.selriren.RootComponent

internal class DeleteCardComponentNode(
    buildContext: RibHost,
    routerOverlay: DeleteCardRouter,
    private val connector: CacheHolder,
    private val store: RootComponent,
) : BaseComponent(buildContext), DeleteCardComponent, Connectable {
    override val childStack: Value<ChildStack<*, DeleteCardComponent.Slot>> = routerOverlay.childStack()

    override val state: Router = store.toStateKeeper()

    // Forwards the store's labels that map to an output into the connector.
    private fun bindStore(): Binder = bindCompat(lifecycle) {
        // Labels whose toOutput() yields null are dropped by mapNotNull, and the rest are emitted
        // in order.
        store.labels.mapNotNull { it.toOutput().get() } bindTo connector.fallbackCache::emit
    }

    override fun onAttach() {
        bindStore()
    }

    /**
     * Exposes the same cache that bindStore emits into, so outputs reach whoever reads
     * connectorState.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun confirm() {
        store.accept(CardSettingsIntent.RetryClicked)
    }

    override fun cancel() {
        store.accept(CardSettingsIntent.EditPhoneClicked)
    }

    override fun submit() {
        store.accept(CardSettingsIntent.SaveClicked)
    }

    override fun setDeleting(isLoading: Boolean) {
        store.accept(CardSettingsIntent.MainToggled(isLoading))
    }

    override fun dismiss() {
        store.accept(CardSettingsIntent.CloseClicked)
    }
}
