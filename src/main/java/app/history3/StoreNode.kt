/*
 * Bridges a phone-change store to a presenter through a shared state provider. Once attached, it
 * collects the store's state flow, turns each state into a presenter command through
 * toStateHolder, and emits that command into the connector's fallback cache. connectorState
 * exposes that same cache, so readers see what the store produces. Button clicks reach the store
 * as intents through accept. onStart and onStop send lifecycle events through dispatch instead.
 */
package app.history3

import app.bankcard.state.toStateHolder
import app.bind.BindingHelper
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.essenty.lifecycle.subscribe
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.state.provider.StateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost

class StoreNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: changephone3.Scope
) : BaseComponent(buildContext), PresenterView, Connectable {

    override fun onAttach() {
        // Bindings are created only on attach, so no state reaches the cache before the node is
        // attached; the returned Binder is not kept.
        attachBindings()
    }

    // Confirm logs out (LoggedOut, then ResetCommand); cancel publishes Idle (NoOpCommand), which
    // closes the choice.
    override fun onConfirmClicked() {
        store.accept(changephone3.ChangePhoneNumberIntent.Logout)
    }

    override fun onCancelClicked() {
        store.accept(changephone3.ChangePhoneNumberIntent.Initialize)
    }

    /**
     * Read on each access, and it is the same provider the bindings emit into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * These are not overrides, so they run only when the owner calls them.
     */
    fun onStart() {
        store.dispatch(changephone3.ScopeEvent.Start)
    }

    fun onStop() {
        store.dispatch(changephone3.ScopeEvent.Stop)
    }

    private fun attachBindings(): Binder {

        return bindCompat(lifecycle) {

            // Maps every store state to the presenter command it describes
            class StateCollector(
                private val collector: FlowCollector<PresenterView.PresenterCommands>
            ) : FlowCollector<changephone3.BankCardState> {

                override suspend fun emit(
                    value: changephone3.BankCardState
                ) {
                    // The holder's state must be a PresenterCommands; any other type throws
                    // ClassCastException and ends the collection.
                    val stateHolder = value.toStateHolder().state as PresenterView.PresenterCommands
                    collector.emit(stateHolder)
                }
            }

            // Implements Flow by hand: nothing is collected upstream until this flow is collected,
            // and then each state passes through StateCollector, much like a map operator.
            class FlowWrapper(
                private val flow: Flow<changephone3.BankCardState>
            ) : Flow<PresenterView.PresenterCommands> {

                override suspend fun collect(
                    collector: FlowCollector<PresenterView.PresenterCommands>
                ) {

                    val wrapped = StateCollector(collector)

                    flow.collect(wrapped)
                }
            }

            // Exposes StateProvider.emit as a suspend function reference that bindTo can take as
            // its consumer.
            class EmitAdapter(
                private val stateProvider: StateProvider
            ) {

                suspend fun emitValue(
                    value: PresenterView.PresenterCommands
                ) {
                    stateProvider.emit(value)
                }
            }

            val flow = BindingHelper.stateFlow(store)

            // Connects the mapped command flow to the cache inside the binder, so each store state
            // ends up as one emitted command.
            FlowWrapper(flow) bindTo
                EmitAdapter(connector.fallbackCache)::emitValue
        }
    }
}
