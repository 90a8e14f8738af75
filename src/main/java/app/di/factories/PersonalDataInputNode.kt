/*
 * Connects the personal data screen to a store and a cache connector. Every user callback wraps
 * its argument, if any, in a NavigationEvent and hands it to store.accept. onAttach starts two
 * bindings tied to the lifecycle. One sends store labels into the connector's fallbackCache. The
 * other sends the timer's elapsed values into the store. childState comes from the router overlay,
 * and state is derived from the same store, so the view reads back what these events change.
 */
package app.di.factories

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.personaldata.DashboardListener
import app.personaldata.NavigationEvent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import router.Router
import profile.Gender
import result.mapping.mapOperationResult
import rib.RibHost
import timing.ElapsedTimer

class PersonalDataInputNode(
    buildContext: RibHost,
    routerOverlay: PersonalDataInputRouter,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: DashboardListener
) : BaseComponent(buildContext), PersonalDataView, Connectable {

    override val childState = routerOverlay.router

    override val state: Router = store.toStateKeeper()

    /**
     * The getter reads connector.fallbackCache on each access, so it always returns the cache that
     * bindStoreState emits into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Both bindings use the lifecycle, so they must be set up here rather than in the constructor.
     */
    override fun onAttach() {
        bindStoreState()
        bindAnalytics()
    }

    // Forwards the outputs derived from the store state to the connector.
    private fun bindStoreState() = bindCompat(lifecycle) {
        // mapNotNull drops every label whose mapped state is null, so only non-null states reach
        // the cache.
        store.labels.mapNotNull { mapOperationResult(it).state }.bindTo(connector.fallbackCache::emit)
    }

    // Feeds the elapsed time of the screen into the store.
    private fun bindAnalytics() = bindCompat(lifecycle) {
        // Each elapsed value becomes one TimestampEvent, so the store gets as many events as the
        // timer's flow emits.
        analyticsTimer.elapsedFlow(lifecycle).map { NavigationEvent.TimestampEvent(it) }.bindTo(store)
    }

    /**
     * Only the event type is sent here; the store's handling decides what done means.
     */
    override fun onDoneClicked() {
        store.accept(NavigationEvent.ResetEvent)
    }

    override fun onFirstNameChanged(firstName: String) {
        store.accept(NavigationEvent.TitleEvent(firstName))
    }

    override fun onLastNameChanged(lastName: String) {
        store.accept(NavigationEvent.NameEvent(lastName))
    }

    override fun onPhoneChanged(phone: String) {
        store.accept(NavigationEvent.TagEvent(phone))
    }

    override fun onBackClicked() {
        store.accept(NavigationEvent.BackEvent)
    }

    override fun onGenderChanged(gender: Gender) {
        store.accept(NavigationEvent.GenderEvent(gender))
    }

    override fun onSkipClicked() {
        store.accept(NavigationEvent.CloseEvent)
    }

    override fun onDatePickerShown() {
        store.accept(NavigationEvent.ForwardEvent)
    }

    override fun onMiddleNameChanged(middleName: String) {
        store.accept(NavigationEvent.TextEvent(middleName))
    }

    override fun onEmailChanged(email: String) {
        store.accept(NavigationEvent.UrlEvent(email))
    }
}
