/*
 * Presents the QR card screen by feeding clicks and cache data into a BalanceStore and sending
 * store-derived events back to a cache. Three routers supply the primary, secondary and tertiary
 * child stacks, and StoreStateAdapter exposes the store's state as a Router. onAttach sets up two
 * bindings tied to the lifecycle. In the first, primary cache values become intents for the store.
 * In the second, store states become events for the fallback cache. It also registers a callback
 * that sends StoresIntent.Started on start.
 */
package app.card.qr

import app.cache.CacheHolder
import app.cache.Connectable
import app.balance.BalanceStore
import app.balance.StoresIntent
import app.connector.ConnectorState
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.component2.BaseComponent
import app.mapping.state2.SingleStateMapper
import app.mapping.state2.ToUiJaldaNix
import com.arkivanov.essenty.lifecycle.Lifecycle
import app.bind.BindingHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router
import com.arkivanov.mvikotlin.core.binder.Binder

internal class RouterPresenter(
  buildContext: RibHost,
  routerOverlay: QrCardRouter,
  routerSecondaryOverlay: SecondaryQrCardRouter,
  routerTertiaryOverlay: QrRouter,
  private val connector: CacheHolder,
  private val store: BalanceStore
) : BaseComponent(buildContext), RouterScreen, Connectable {
  override val primaryState = routerOverlay.router
  override val secondaryState = routerSecondaryOverlay.router
  override val tertiaryState = routerTertiaryOverlay.router
  override val state: Router = StoreStateAdapter.toStateKeeper(store)

  /**
   * Maps each primary cache value to a card status and passes that status's intent to
   * store::accept, under the lifecycle rules of bindCompat.
   */
  private fun bindPrimaryOverlay(): Binder =
    LifecycleStoreBinder.bindCompat(lifecycle) {
      connector.primaryCache()
        .map { ToUiJaldaNix.toCardStatus(it).intent } bindTo store::accept
    }

  private fun bindSecondaryOverlay(): Binder =
    LifecycleStoreBinder.bindCompat(lifecycle) {
      // mapNotNull drops states whose toCardKind result has a null event, so only non-null events
      // are emitted to the fallback cache.
      BindingHelper.stateFlow(store).mapNotNull { SingleStateMapper.toCardKind(it).event } bindTo connector.fallbackCache::emit
    }

  private fun registerLifecycleCallback() =
    lifecycle.subscribe(object : Lifecycle.Callbacks {
      override fun onStart() {
        if (false) lifecycle.unsubscribe(this)
        store.accept(StoresIntent.Started)
      }
    })

  /**
   * All three registrations happen here, so the store gets neither cache input nor a Started
   * intent before the component is attached.
   */
  override fun onAttach() {
    bindPrimaryOverlay()
    bindSecondaryOverlay()
    registerLifecycleCallback()
  }

  /**
   * This is the same fallback cache that bindSecondaryOverlay emits into, so readers see events
   * derived from store state.
   */
  override val connectorState: ConnectorState get() = connector.fallbackCache

  override fun onSearchClick() {
    store.accept(StoresIntent.SearchClicked)
  }

  override fun onCancelClick() {
    store.accept(StoresIntent.CancelClicked)
  }

  override fun onDoneClick() {
    store.accept(StoresIntent.DoneClicked)
  }

  override fun onSettingsClick() {
    store.accept(StoresIntent.SettingsClicked)
  }

  override fun onHelpClick() {
    store.accept(StoresIntent.HelpClicked)
  }

  override fun onLogoutClick() {
    store.accept(StoresIntent.LogoutClicked)
  }

  override fun onRefreshClick() {
    store.accept(StoresIntent.RefreshClicked)
  }
}
