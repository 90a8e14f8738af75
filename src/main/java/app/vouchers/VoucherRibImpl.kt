/*
 * Implements the voucher rib by exposing the router's child stack and, once attached, forwarding
 * mapped store output into the connector's fallback cache.
 */
package app.vouchers

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping.state.MarkerResultMapper
import app.vouchers.VoucherRouter.VoucherRouterConfiguration
import binding.toFlow
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import voucher7.StoreHolder

class VoucherRibImpl(
  buildContext: RibHost,
  router: VoucherRouter,
  private val connector: CacheHolder,
  private val store: StoreHolder,
) : BaseComponent(buildContext), VoucherRib, Connectable {
  override val state: Value<ChildStack<VoucherRouterConfiguration, VoucherRib.VoucherChild>> = router.router

  override val connectorState: ConnectorState
    get() = connector.fallbackCache

  override fun onAttach() {
    bindLifecycle()
  }

  /**
   * The binding is tied to the component lifecycle; store emissions whose mapped state is null are
   * dropped, and the rest are emitted into the fallback cache that connectorState returns.
   */
  private fun bindLifecycle() = bindCompat(lifecycle) {
    store.toFlow()
      .mapNotNull { MarkerResultMapper.toResult(it).state }
      .bindTo(connector.fallbackCache::emit)
  }
}
