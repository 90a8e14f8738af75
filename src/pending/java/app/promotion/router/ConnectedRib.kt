package app.promotion.router

import app.bind.stateFlow
import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.mapping15.mapStatus
import app.promotion.card.PromotionDetailsFeature
import app.router.core.Router
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class ConnectedRib(
  buildContext: RibHost,
  router: PromotionDetailsRouter,
  private val connector: CacheHolder,
  private val store: PromotionDetailsFeature
) : BaseComponent(buildContext),
  Rib,
  Connectable {

  override val connectorState: ConnectorState
    get() = connector.getState()
  override val router: Router = router.asRouter()

  override fun onCreate() {
    // Binding here ties the store subscription to this component's lifecycle.
    bindStore()
  }

  // Forwards every mode derived from the store state to the connector.
  private fun bindStore() = bindCompat(lifecycle) {
    // States whose mapped value is null are skipped, so the connector never receives a null mode.
    bind(store.stateFlow.mapNotNull { state -> mapStatus(state).value }, connector.getState()::emit)
  }
}
