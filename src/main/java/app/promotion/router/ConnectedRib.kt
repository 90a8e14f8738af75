package app.promotion.router

import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.mapping15.mapStatus
import app.promotion.card.PromotionDetailsFeature
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class ConnectedRib(
  buildContext: RibHost,
  router: PromotionDetailsRouter,
  private val connector: CacheHolder,
  private val store: PromotionDetailsFeature
) : BaseComponent(buildContext),
  Rib,
  Connectable {

  override val connectorState: ConnectorState
    get() = connector.fallbackCache
  override val router: Value<ChildStack<*, Rib.RibConfig>> = router.router

  override fun onAttach() {
    // Binding here ties the store subscription to this component's lifecycle.
    bindStore()
  }

  // Forwards every mode derived from the store's actions to the connector.
  private fun bindStore() = bindCompat(lifecycle) {
    // Actions whose mapped value is null are skipped, so the connector never receives a null mode.
    store.labels.mapNotNull { action -> action.mapStatus().state } bindTo connector.fallbackCache::emit
  }
}
