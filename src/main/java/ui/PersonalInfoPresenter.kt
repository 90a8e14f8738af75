/*
 * Drives the personal-info screen through ChangePhoneNumberStore: each UI callback becomes one
 * store intent, and state is built from the store. On attach, three lifecycle-bound flows are
 * wired: primary-cache events into the store, store labels out to the fallback cache, and
 * elapsed-time ticks into the store.
 */
package ui

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.zalverix.ChangePhoneNumberIntent
import app.zalverix.ChangePhoneNumberStore
import mapper.store.asStore
import app.connector.ConnectorState
import rib.RibHost
import router.Router
import timing.ElapsedTimer
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map

class PersonalInfoPresenter(
  buildContext: RibHost,
  private val analyticsTimer: ElapsedTimer,
  private val connector: CacheHolder,
  private val store: ChangePhoneNumberStore
) : BaseComponent(buildContext), PersonalInfoContract, Connectable {

  override val state: Router = store.toStateKeeper()

  /**
   * Reads the same fallback cache that bindConnector emits store labels into.
   */
  override val connectorState: ConnectorState get() = connector.fallbackCache

  override fun onAttach() {
    bindStore()
    bindConnector()
    bindAnalytics()
  }

  private fun bindStore() = bindCompat(lifecycle) {
    connector.primaryCache()
      .map { (it as PersonalInfoContract.CodeEvent).asStore().state as ChangePhoneNumberIntent } bindTo store
  }

  private fun bindConnector() = bindCompat(lifecycle) {
    store.labels
      .map { it.asStore().state } bindTo connector.fallbackCache::emit
  }

  private fun bindAnalytics() = bindCompat(lifecycle) {
    analyticsTimer
      .elapsedFlow(lifecycle)
      .map { ChangePhoneNumberIntent.TimeSpentUpdated(it) } bindTo store
  }

  override fun onContinueClicked() {
    // Continue maps to SubmitClicked rather than to an intent of its own.
    store.accept(ChangePhoneNumberIntent.SubmitClicked)
  }

  override fun onCloseClicked() {
    store.accept(ChangePhoneNumberIntent.CloseClicked)
  }

  override fun onBirthDateChanged(birthDate: String) {
    store.accept(ChangePhoneNumberIntent.BirthDateChanged(birthDate))
  }

  override fun onNextClicked() {
    store.accept(ChangePhoneNumberIntent.NextClicked)
  }

  override fun onNameChanged(name: String) {
    store.accept(ChangePhoneNumberIntent.NameChanged(name))
  }

  override fun onBackClicked() {
    store.accept(ChangePhoneNumberIntent.BackClicked)
  }

  override fun onSurnameChanged(surname: String) {
    store.accept(ChangePhoneNumberIntent.SurnameChanged(surname))
  }

  override fun onCardNumberChanged(cardNumber: String) {
    store.accept(ChangePhoneNumberIntent.CardNumberChanged(cardNumber))
  }

  override fun onPatronymicChanged(patronymic: String) {
    store.accept(ChangePhoneNumberIntent.PatronymicChanged(patronymic))
  }
}
