/*
 * Connects the add-card UI to the PhoneNumberFeature store. Each UI callback becomes one
 * AddNorviTecIntent sent to the store, and onAttach sets up three lifecycle-scoped bindings. Items
 * from the connector's primary cache flow into the store, and store state flows back out to the
 * connector's fallback cache. Elapsed-time values from the timer arrive as timeout intents.
 * Because connectorState reads the fallback cache, readers see whatever the store binding last
 * emitted there.
 */
package app.loyalty.addcard

import com.arkivanov.mvikotlin.core.binder.Binder
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import velmelix.AddNorviTecIntent
import velmelix.PhoneNumberFeature
import feature.mapping2.mapState
import feature.mapping2.mapSuccess
import app.bind.BindingHelper
import app.connector.ConnectorState
import rib.RibHost
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import timing.ElapsedTimer

/**
 * Presenter responsible for wiring the add-card store to RIB interface methods.
 */
class CardAddPresenter(
    buildContext: RibHost,
    routerOverlay: RouterOverlay,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: PhoneNumberFeature
) : CardAddRib, Connectable, BaseComponent(buildContext) {

    /**
     * Taken as is from the router overlay; the presenter itself never changes the child stack.
     */
    override val overlayState: Value<ChildStack<*, CardAddRib.CardAddChild>> = routerOverlay.childStack

    /**
     * Computed once, at construction, from the store.
     */
    override val state: Router = store.toStateKeeper()

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * The returned Binder values are not kept, so starting and stopping each binding is left to
     * bindCompat and the lifecycle.
     */
    override fun onAttach() {
        bindConnectorState()
        bindStateToStore()
        bindAnalytics()
    }

    private fun bindStateToStore(): Binder? {
        return lifecycle.bindCompat {
            // Each primary-cache item must be a CardNumberInput whose mapped state is an
            // AddNorviTecIntent; both casts happen inside the flow for every item.
            connector.primaryCache()
                .map { (it as CardAddRib.CardNumberInput).mapSuccess().state as AddNorviTecIntent }
                .bindTo(this@CardAddPresenter.store)
        }
    }

    private fun bindConnectorState(): Binder? {
        return lifecycle.bindCompat {
            // mapNotNull drops states whose mapped value is null, so the fallback cache only
            // receives non-null states.
            BindingHelper.stateFlow(store)
                .mapNotNull { it.mapState().state }
                .bindTo(connector.fallbackCache::emit)
        }
    }

    /**
     * This and the callbacks below each forward one intent to the store, which decides the effect.
     */
    override fun onDismiss() {
        store.accept(AddNorviTecIntent.Close)
    }

    override fun onNextClick() {
        store.accept(AddNorviTecIntent.Scan)
    }

    override fun onHelpClick() {
        store.accept(AddNorviTecIntent.Retry)
    }

    override fun onPhoneNumberChanged(value: String) {
        // The raw text is forwarded on every change, with no trimming or validation here.
        store.accept(AddNorviTecIntent.PhoneNumberEntered(value))
    }

    override fun onCancelClick() {
        store.accept(AddNorviTecIntent.Confirm)
    }

    override fun onBackClick() {
        store.accept(AddNorviTecIntent.Cancel)
    }

    override fun onRetryClick() {
        store.accept(AddNorviTecIntent.Submit)
    }

    override fun onTagEntered(tag: String) {
        store.accept(AddNorviTecIntent.TagSelected(tag))
    }

    override fun onDoneClick() {
        store.accept(AddNorviTecIntent.Dismiss)
    }

    override fun onCardNumberChanged(value: String) {
        store.accept(AddNorviTecIntent.CardNumberEntered(value))
    }

    private fun bindAnalytics(): Binder? = lifecycle.bindCompat {
        // Each value the timer emits for this lifecycle is wrapped in a TimeoutElapsed intent.
        analyticsTimer
            .elapsedFlow(lifecycle)
            .map { AddNorviTecIntent.TimeoutElapsed(it) }
            .bindTo(store)
    }
}
