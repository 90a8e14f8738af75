package app.vouchers

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping.state.MarkerResultMapper
import app.vouchers.VoucherRouter.VoucherRouterConfiguration
import bindings.toFlow
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import navigation.Router
import rib.RibHost
import voucher7.StoreHolder

class VoucherRibImpl(
  buildContext: RibHost,
  router: VoucherRouter,
  private val connector: CacheHolder,
  private val store: StoreHolder,
) : BaseComponent(buildContext), VoucherRib, Connectable {
  override val state: Router<VoucherRouterConfiguration, VoucherRib.VoucherChild> = router.router

  /**
   * Reports the same fallbackCache that the store flow below writes into.
   */
  override fun getConnectorState(): ConnectorState {
    return connector.fallbackCache
  }

  override fun onAttach() {
    bindLifecycle()
  }

  /**
   * Store states whose mapped result value is null are dropped rather than emitted into
   * fallbackCache.
   */
  private fun bindLifecycle() = bindCompat(lifecycle) {
    store.toFlow()
      .mapNotNull { MarkerResultMapper.toResult(it).value }
      .bind(connector.fallbackCache::emit)
  }
}
