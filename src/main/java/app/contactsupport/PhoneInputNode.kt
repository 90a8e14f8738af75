/*
 * Adapts a store to the phone input contract, sending each view callback to the store as one
 * intent. Attaching starts two bindings. Store labels are mapped to outputs and emitted into the
 * connector's fallback cache, which is also exposed as connectorState. Timer ticks enter the store
 * as CountdownTick intents. onChildSelected reads the overlay router's active child to choose
 * between a submit and a close intent.
 */
package app.contactsupport

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.phoneverify.CardCreatePhoneEffect
import app.phoneverify.CardCreatePhoneInputIntent.ClickBack
import app.phoneverify.CardCreatePhoneInputIntent.ClickClose
import app.phoneverify.CardCreatePhoneInputIntent.ClickHelp
import app.phoneverify.CardCreatePhoneInputIntent.ClickResend
import app.phoneverify.CardCreatePhoneInputIntent.ClickSubmit
import app.phoneverify.CardCreatePhoneInputIntent.CountdownTick
import app.phoneverify.CardCreatePhoneInputIntent.OpenWebPageOverlay
import app.phoneverify.CardCreatePhoneInputIntent.PhoneNumberChanged
import app.phoneverify.ScreenComponent
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping3.mapEffect
import rib.RibHost
import router.Router
import timing.ElapsedTimer

class PhoneInputNode(
  buildContext: RibHost,
  private val analyticsTimer: ElapsedTimer,
  private val connector: CacheHolder,
  private val routerOverlay: PhoneInputRouter,
  private val store: ScreenComponent,
) : BaseComponent(buildContext), PhoneInputComponent, Connectable {
  override val routerState = routerOverlay.router

  /**
   * Router state comes from the store through StoreStateAdapter and is not held separately here.
   */
  override val state: Router = StoreStateAdapter.toStateKeeper(store)

  // Store labels that map to an output are emitted to the connector.
  private fun bindStoreInput(): Binder =
    bindCompat(lifecycle) {
      // A label that is not a CardCreatePhoneEffect fails the cast, and labels whose mapped state
      // is null are dropped instead of emitted.
      store.labels.mapNotNull { (it as CardCreatePhoneEffect).mapEffect().state } bindTo connector.fallbackCache::emit
    }

  // Elapsed time ticks are fed into the store.
  private fun bindRouterOutput(): Binder =
    bindCompat(lifecycle) {
      analyticsTimer.elapsedFlow(lifecycle).map { CountdownTick(it) } bindTo store
    }

  override val connectorState: ConnectorState
    get() = connector.fallbackCache

  override fun onBackPressed() {
    store.accept(ClickBack)
  }

  override fun onDismissed() {
    store.accept(ClickResend)
  }

  /**
   * The bindings are created only here, so no labels reach the connector and no ticks reach the
   * store before attach.
   */
  override fun onAttach() {
    bindStoreInput()
    bindRouterOutput()
  }

  override fun onChildSelected() {
    // The current active child is read at call time; for EmptyChild, or any other kind, no intent
    // is sent.
    when (routerOverlay.router.value.active.instance) {
      is PhoneInputComponent.ChildConfig.RibChild ->
        store.accept(ClickSubmit)
      is PhoneInputComponent.ChildConfig.WebPageChild ->
        store.accept(ClickClose)
      else -> {}
    }
  }

  override fun onTextChanged(value: String) {
    store.accept(OpenWebPageOverlay(value))
  }

  override fun onRetry() {
    store.accept(ClickHelp)
  }

  override fun onPhoneNumberEntered(value: String?) {
    store.accept(PhoneNumberChanged(value))
  }
}
