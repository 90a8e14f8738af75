/*
 * Connects a StackStore to the router states and a CacheHolder. UI callbacks become PaymentEvents
 * accepted by the store, and commands read from the primary cache are mapped into events for the
 * store. Store labels are mapped to effects, and their states are emitted into the fallback cache.
 * onAttach sets up these bindings, and every resume sends ScreenResumed and then RefreshRequested.
 * A back callback that hides the overlay is enabled only while the state shows a showcase.
 */
package app.home

import app.cache.CacheHolder
import app.cache.Connectable
import app.checkin.PaymentEvent
import app.checkin.StackStore
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.showcase.ShowcaseMode
import app.ui.mapping.toEffect
import app.ui.mapping.toCheckoutCommandSource
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.lifecycle.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class HomeComponent(
  buildContext: RibHost,
  router: HomeRouterComponent,
  routerOverlay: HomeOverlayRouter,
  routerSecondaryOverlay: SecondaryOverlayRouter,
  routerTertiaryOverlay: Event,
  private val connector: CacheHolder,
  private val store: StackStore,
) : BaseComponent(buildContext),
  Checkout,
  Connectable {

  override val routerState = router.router

  override val overlayState = routerOverlay.router

  override val secondaryOverlayState = routerSecondaryOverlay.router

  override val tertiaryOverlayState = routerTertiaryOverlay.router

  override val state: Value<HomeUiState> = store.asStateKeeper()

  // Back press hides the overlay; enabled only while a showcase is shown.
  private val backCallback = BackCallback(isEnabled = false) { setOverlayVisible(false) }

  /**
   * This is the same fallbackCache that receives the navigation states mapped from store labels.
   */
  override val connectorState get() = connector.fallbackCache

  override fun onBackClicked() = store.accept(PaymentEvent.BackClicked)

  /**
   * Each step only registers a subscription, tied to lifecycle through bindCompat or subscribe, so
   * it runs once when the component attaches.
   */
  override fun onAttach() {
    bindStateStore()
    bindNavigationStore()
    bindLifecycleEvents()
    observeState()
  }

  /**
   * The event depends on the active overlay child: a StoreDestination sends NextFromStoresClicked,
   * and any other child sends NextClicked.
   */
  override fun onNextClicked() {
    store.accept(
      when (overlayState.value.active.instance) {
        is Checkout.Destination.StoreDestination -> PaymentEvent.NextFromStoresClicked
        else -> PaymentEvent.NextClicked
      },
    )
  }

  override fun onCatalogClicked() = store.accept(PaymentEvent.CatalogClicked)

  override fun onWelcomeClicked() = store.accept(PaymentEvent.WelcomeClicked)

  override fun onPromotionClicked() = store.accept(PaymentEvent.PromotionClicked)

  override fun onCloseClicked() = store.accept(PaymentEvent.CloseClicked)

  /**
   * The flag is wrapped in FlagEvent; the back callback calls this with false to hide the overlay.
   */
  override fun setOverlayVisible(
    isVisible: Boolean,
  ) = store.accept(PaymentEvent.FlagEvent(isVisible))

  override fun onRetryClicked() = store.accept(PaymentEvent.RetryClicked)

  /**
   * QuantityChanged is sent with its default arguments.
   */
  override fun onFilterClicked() = store.accept(
    PaymentEvent.QuantityChanged(),
  )

  /**
   * Each primary cache item is cast to Checkout.Command, and its mapped state is cast to
   * PaymentEvent before it reaches the store.
   */
  private fun bindStateStore() = bindCompat(lifecycle) {
    val mappedState = connector.primaryCache.flow().map {
      (it as Checkout.Command).toCheckoutCommandSource().state as PaymentEvent
    }
    mappedState bindTo store
  }

  private fun bindNavigationStore() = bindCompat(lifecycle) {
    // mapNotNull drops labels whose effect state is null, so only non-null states are emitted to
    // fallbackCache.
    val mappedNavigation = store.labels.mapNotNull {
      it.toEffect().state
    }
    mappedNavigation bindTo connector.fallbackCache::emit
  }

  /**
   * On every resume, the first included, ScreenResumed is accepted before RefreshRequested.
   */
  private fun bindLifecycleEvents() = lifecycle.subscribe(
    onResume = {
      store.accept(PaymentEvent.ScreenResumed)
      store.accept(PaymentEvent.RefreshRequested)
    },
  )

  private fun observeState() {
    // The callback is registered while disabled; the Value subscription below gets the current
    // state at once and decides whether it starts enabled.
    backHandler.register(backCallback)

    // Each state emission re-evaluates the handler, so returning to ShowcaseMode.NOTHING turns it
    // off again.
    state.subscribe(lifecycle) {
      backCallback.isEnabled = (
        it.currentShowcaseType != ShowcaseMode.NOTHING
      )
    }
  }
}
