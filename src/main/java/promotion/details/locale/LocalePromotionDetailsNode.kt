/*
 * Lets a caller pick a language by turning setLocale calls into store intents. It exposes the
 * store's state through StoreStateAdapter and, once attached, forwards every store label to the
 * connector's fallback cache as a dialog state.
 */
package promotion.details.locale

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.dialog.mapping.toDialog
import app.selection.store.LanguageSelectionEvent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.selection.store.LanguageSelectionApi
import app.selection.store.LanguageSelectionIntent
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost
import com.arkivanov.mvikotlin.core.binder.Binder
import java.util.Locale

class LocalePromotionDetailsNode(
  buildContext: RibHost,
  private val connector: CacheHolder,
  private val store: LanguageSelectionApi,
) : BaseComponent(buildContext), LocalePromotionDetailsView, Connectable {

  override val state = StoreStateAdapter.toStateKeeper(store)

  override fun setLocale(locale: Locale) {
    store.accept(LanguageSelectionIntent.SelectLanguage(locale))
  }

  override val connectorState: ConnectorState
    get() = connector.fallbackCache

  override fun onAttach() {
    bindLabels()
  }

  // Forwards every store label to the connector as an event.
  private fun bindLabels(): Binder {
    return bindCompat(lifecycle) {
      // Unlike mapNotNull, map forwards every label, and the cast throws ClassCastException if a
      // label is not a LanguageSelectionEvent.
      store.labels.map { label ->
        (label as LanguageSelectionEvent).toDialog().state
      }.bindTo(connector.fallbackCache::emit)
    }
  }
}
