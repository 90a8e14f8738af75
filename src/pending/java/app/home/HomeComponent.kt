package app.home

import app.cache.CacheHolder
import app.cache.Connectable
import app.checkin.PaymentEvent
import app.checkin.StackStore
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateValue
import app.showcase.ShowcaseType
import app.ui.mapping.EffectMappers
import app.ui.mapping.HomeMapper
import com.arkivanov.essenty.lifecycle.subscribe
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
) : BaseComponent<HomeUiState, HomeEffect>(buildContext),
  Checkout,
  Connectable<Checkout, HomeUiState, HomeEffect> {

  override val routerState = router.stack

  override val overlayState = routerOverlay.stack

  override val secondaryOverlayState = routerSecondaryOverlay.stack

  override val tertiaryOverlayState = routerTertiaryOverlay.stack

  override val state: StateKeeper<HomeUiState> = store.toStateValue()

  // Back press hides the overlay; enabled only while a showcase is shown.
  private val backHandler = BackHandlerWithState { setOverlayVisible(false) }

  /**
   * This is the same cache that store labels are emitted into by bindNavigationStore, so
   * collectors see the mapped navigation effects.
   */
  override val effects get() = connector.fallbackCache

  override fun onBackClicked() = store.accept(PaymentEvent.BackClicked)

  /**
   * The three bindings are tied to the lifecycle through bindCompat. The back handler is
   * registered before state is observed, so the first state value can already update it.
   */
  override fun onCreate() {
    bindStateStore()
    bindNavigationStore()
    bindLifecycleEvents()
    observeState()
  }

  /**
   * The event depends on which overlay child is active at click time. Only StoreSelection sends
   * NextFromStoresClicked; every other overlay, including none, sends NextClicked.
   */
  override fun onNextClicked() {
    store.accept(
      when (overlayState.value.active.instance) {
        is Checkout.StoresIntent.StoreSelection -> PaymentEvent.NextFromStoresClicked
        else -> PaymentEvent.NextClicked
      },
    )
  }

  override fun onCatalogClicked() = store.accept(PaymentEvent.CatalogClicked)

  override fun onWelcomeClicked() = store.accept(PaymentEvent.WelcomeClicked)

  override fun onPromotionClicked() = store.accept(PaymentEvent.PromotionClicked)

  override fun onCloseClicked() = store.accept(PaymentEvent.CloseClicked)

  override fun setOverlayVisible(
    isVisible: Boolean,
  ) = store.accept(PaymentEvent.FlagEvent(isVisible))

  override fun onRetryClicked() = store.accept(PaymentEvent.RetryClicked)

  override fun onFilterClicked() = store.accept(
    PaymentEvent.QuantityChanged(),
  )

  private fun bindStateStore() = bindCompat(lifecycle) {
    val mappedState = connector.primaryCache().map {
      HomeMapper.toTransferModel(it).intent
    }
    bindToStore(mappedState, store)
  }

  private fun bindNavigationStore() = bindCompat(lifecycle) {
    // Labels whose mapped effect is null are dropped and never reach the cache.
    val mappedNavigation = store.labels.mapNotNull {
      EffectMappers.toEffect(it).effect
    }
    bind(mappedNavigation, connector.fallbackCache::emit)
  }

  /**
   * Runs on every resume, not just the first. ScreenResumed is always sent before
   * RefreshRequested.
   */
  private fun bindLifecycleEvents() = lifecycle.subscribe(
    onResume = {
      store.accept(PaymentEvent.ScreenResumed)
      store.accept(PaymentEvent.RefreshRequested)
    },
  )

  private fun observeState() {
    stateKeeper.register(backHandler)

    // Each state emission re-evaluates the handler, so returning to ShowcaseType.NOTHING turns it
    // off again.
    state.observe(lifecycle) {
      backHandler.setLoading(
        it.currentShowcaseType != ShowcaseType.NOTHING,
      )
    }
  }
}
