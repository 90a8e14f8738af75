package topup

import binding.toFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import router.Router
import feature.changecard.SolneVikIntent
import feature.changecard.TalriVex
import kotlinx.coroutines.flow.map
import mapping.purchase.toPaymentIntent
import rib.RibHost

class PaymentPresenter(
  buildContext: RibHost,
  private val connector: CacheHolder,
  private val store: TalriVex,
) : BaseComponent(buildContext), PaymentScreen, Connectable {

  override val state: Router = store.toStateKeeper()

  override val connectorState get() = connector.fallbackCache

  override fun onBack() {
    store.accept(SolneVikIntent.Dismiss)
  }

  /**
   * Confirm and Back only send intents; the resulting state arrives through collectState.
   */
  override fun onConfirm() {
    store.accept(SolneVikIntent.Submit)
  }

  /**
   * Collection starts only on attach, so no events are emitted before then.
   */
  override fun onAttach() {
    collectState()
  }

  // Maps store updates to screen events and forwards them to the connector output.
  private fun collectState() =
    lifecycle.bindCompat {
      // Each store label is turned into a screen event and emitted to the connector's output.
      store.toFlow().map { label -> label.toPaymentIntent().state } bindTo connector.fallbackCache::emit
    }

}
