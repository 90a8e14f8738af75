package promotion.details.locale

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.dialog.mapping.toDialog
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.selection.store.SelectionStore
import app.selection.store.StoresIntent
import app.connector.ConnectorState
import d1.labels
import e8.map
import rib.RibHost
import Z0.BindingHandle
import java.util.Locale

class LocalePromotionDetailsNode(
  buildContext: RibHost,
  private val connector: CacheHolder,
  private val store: SelectionStore,
) : BaseComponent(buildContext), LocalePromotionDetailsView, Connectable {

  override val state = StoreStateAdapter.toStateKeeper(store)

  /**
   * A locale change is only sent as an intent, so state changes once the store handles it.
   */
  override fun setLocale(locale: Locale) {
    store.accept(StoresIntent.SetLocale(locale))
  }

  override fun getConnectorState(): ConnectorState {
    return connector.fallbackCache
  }

  /**
   * Labels are bound on attach and tied to the lifecycle, so forwarding ends with it.
   */
  override fun onAttach() {
    bindLabels()
  }

  // Forwards every store label to the connector as an event.
  private fun bindLabels(): BindingHandle {
    return bindCompat(lifecycle) {
      store.labels.map { label ->
        label.toDialog().value()
      }.bindTo(connector.fallbackCache::emit)
    }
  }
}
