/*
 * Connects the settings view to a store and a cache holder. Each view callback other than onAttach
 * sends exactly one intent to the store and keeps no state here. Overlay and state are exposed as
 * Values taken from the router and the store. Once attached, store labels are mapped to settings
 * events and emitted into the connector's fallback cache, the same object exposed as
 * connectorState.
 */
package app.stack7

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import mitavan.Intent2.Back
import mitavan.Intent2.BlockIntent
import mitavan.Intent2.CardIntent
import mitavan.Intent2.EditTitle
import mitavan.Intent2.ItemSelected
import mitavan.Intent2.Refresh
import mitavan.Intent2.Save
import mitavan.Intent2.ToggleVisibility
import mitavan.Store
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import mapping.result.toSettingsEvent
import rib.RibHost

internal class SettingsNode(
    buildContext: RibHost,
    routerOverlay: NorviTecSettingsRouter,
    private val connector: CacheHolder,
    private val store: Store
) : BaseComponent(buildContext), SettingsView, Connectable {

    override val overlayState: Value<*> = routerOverlay.router

    override val state: Value<*> = store.asStateKeeper()

    /**
     * Being a getter, this reads connector.fallbackCache on every access rather than keeping the
     * value seen at construction.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        // bindCompat receives this component's lifecycle, so the label binding is scoped to it.
        // The binding is only set up here, never in the constructor.
        bindLifecycle()
    }

    override fun onBack() {
        store.accept(BlockIntent.Dismiss)
    }

    override fun onDismiss() {
        store.accept(BlockIntent.Unblock)
    }

    override fun setLoading(visible: Boolean) {
        // The flag is passed unchanged, so both true and false reach the store as
        // ToggleVisibility.
        store.accept(ToggleVisibility(visible))
    }

    override fun showCardType(display: Int) {
        // The display value goes to the store as ItemSelected without any range check here.
        store.accept(ItemSelected(display))
    }

    override fun onEditClick() {
        store.accept(BlockIntent.Report)
    }

    override fun onDeleteClick() {
        store.accept(BlockIntent.Lock)
    }

    override fun onChangeStatusClick() {
        store.accept(Back)
    }

    override fun onCancel() {
        store.accept(CardIntent.Confirm)
    }

    override fun updateTitle(title: String) {
        store.accept(EditTitle(title))
    }

    override fun onClose() {
        store.accept(Refresh)
    }

    override fun onRefresh() {
        store.accept(Save)
    }

    // Forwards store labels that map to an output event to the connector.
    private fun bindLifecycle() =
        bindCompat(lifecycle) {
            // mapNotNull drops labels whose mapped event has a null state, so only labels that
            // carry a state reach emit.
            store.labels.mapNotNull {
                it.toSettingsEvent().state
            } bindTo connector.fallbackCache::emit
        }
}
