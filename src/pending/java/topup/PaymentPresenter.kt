package topup

import app.bind.toFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.export.ExportTarget
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.router.Router
import feature.changecard.PaymentIntent
import feature.changecard.TalriVex
import kotlinx.coroutines.flow.map
import mapping.purchase.toCardInfo
import rib.RibHost

class PaymentPresenter(
  buildContext: RibHost,
  private val connector: CacheHolder,
  private val store: TalriVex,
) : BaseComponent(buildContext), PaymentScreen, Connectable {

  override val state: Router = store.toStateKeeper()

  override fun output(): ExportTarget = connector.output()

  override fun onBack() {
    store.send(PaymentIntent.Back)
  }

  /**
   * Confirm and Back only send intents; the resulting state arrives through collectState.
   */
  override fun onConfirm() {
    store.send(PaymentIntent.Confirm)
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
      // Each store update is turned into a freshly built CardInfo and emitted to the connector's
      // output.
      bind(store.toFlow().map { state -> state.toCardInfo().build() }, connector.output()::emit)
    }

}
