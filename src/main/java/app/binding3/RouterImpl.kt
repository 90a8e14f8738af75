/*
 * Implements Router by reusing the child stack of a MainRouter. On attach, it pipes notification
 * routes and resolved deeplink actions into an ItemBinding store through bindCompat on this
 * component's lifecycle. Each stream passes through a small Flow wrapper whose collector converts
 * every element to a state and casts it to Action before emitting it.
 */
package app.binding3

import action.StatusAction
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.main2.Action
import app.main2.ItemBinding
import app.screens.ApiProvider
import app.screens.ScreenRoute
import app.state4.toCatalogState
import app.state4.toOfferState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.Resolver
import rib.RibHost

internal class RouterImpl(
    buildContext: RibHost,
    router: MainRouter,
    private val connector: CacheHolder,
    private val deeplinkResolver: Resolver,
    private val notificationResolver: ApiProvider,
    private val store: ItemBinding,
) : BaseComponent(buildContext), Router, Connectable {

    /**
     * This is the same Value instance MainRouter exposes, read once at construction, so navigation
     * done through MainRouter shows up here.
     */
    override val router: com.arkivanov.decompose.value.Value<com.arkivanov.decompose.router.stack.ChildStack<*, Router.Attachment>> = router.router

    /**
     * The bindings are created here rather than in the constructor, so nothing reaches the store
     * before attach.
     */
    override fun onAttach() {
        bindNotifications()
        bindDeeplinks()
    }

    /**
     * The store receives one Action for each deeplink action the resolver emits.
     */
    private fun bindDeeplinks() = bindCompat(lifecycle) {
        DeeplinkFlow(deeplinkResolver.state) bindTo store
    }

    private fun bindNotifications() = bindCompat(lifecycle) {
        NotificationFlow(notificationResolver.api) bindTo store
    }

    // Maps every incoming notification route to the state passed on to the store.
    internal class NotificationFlow(private val sFlow: Flow<ScreenRoute>) : Flow<Action> {

        override suspend fun collect(collector: FlowCollector<Action>) = sFlow.collect(
            collector = NotificationCollector(collector)
        )

        internal class NotificationCollector(private val collector: FlowCollector<Action>) :
            FlowCollector<ScreenRoute> {
            override suspend fun emit(value: ScreenRoute) {
                // A state that is not an Action makes the cast throw out of emit, which ends this
                // collect of the notification source.
                collector.emit(value.toOfferState().state as Action)
            }
        }
    }

    // Maps every resolved deeplink action to the state passed on to the store.
    internal class DeeplinkFlow(private val sFlow: Flow<StatusAction>) : Flow<Action> {

        override suspend fun collect(collector: FlowCollector<Action>) = sFlow.collect(
            collector = DeeplinkCollector(collector)
        )

        internal class DeeplinkCollector(private val collector: FlowCollector<Action>) :
            FlowCollector<StatusAction> {
            override suspend fun emit(value: StatusAction) {
                // Mirrors the notification path but converts with toCatalogState, and it fails the
                // same way on a non-Action state.
                collector.emit(value.toCatalogState().state as Action)
            }
        }

    }
}
