/*
 * Connects a promotion-details store with its router in both directions: store labels become
 * navigation steps, and output from the active child becomes store intents. Each direction is a
 * small Flow wrapper whose collector maps every upstream value through a mapping extension and
 * re-emits the resulting state after a cast. Both bindings are set up together from
 * onDestroyComponent: the store-to-router one on this component's lifecycle, and each child one on
 * that child's lifecycle.
 */
package app.router2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import calendar.CalendarComponent
import cardlist.ui.PromotionDetailsRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promotion.Event
import promotion.Intent
import promotion.PromotionDetailsStore
import promotion.mapping.toListState
import promotion.mapping.toSearchState
import promotion.mapping.toViewState
import rib.RibHost

class RouterComponent(
    buildContext: RibHost,
    private val router: PromotionDetailsRouter,
    private val store: PromotionDetailsStore,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindStoreState()
        observeChildren()
    }

    /**
     * Every store label is mapped to a router configuration. Labels that map to none are dropped,
     * and each remaining configuration is handed to pushOrBack on the router.
     */
    private fun bindStoreState() =
        bindCompat(lifecycle) {
            ForwardingFlow(store.labels) bindTo {
                router.pushOrBack(it)
            }
        }

    private fun observeChildren() {
        // Runs on every change of the router's child stack and looks only at the parent of the
        // active child. A binding is made only when that parent is a CalendarComponent or a
        // PromotionDetailsRib; any other child is left unbound.
        router.router.subscribe(lifecycle) { event ->
            val config = event.active.instance
            when (val component = config.parent) {
                is CalendarComponent -> {
                    bindCompat(component.lifecycle, true) {
                        // filterIsInstance takes its type from the wrapper's parameter, so only
                        // CalendarIntent values reach the store and any other connector output is
                        // skipped.
                        ChildForwardingFlow(
                            flow = component.connectorState.flow().filterIsInstance(),
                        ) bindTo store
                    }
                }
                is PromotionDetailsRib -> {
                    bindCompat(component.lifecycle, true) {
                        EventForwardingFlow(
                            flow = component.connectorState.flow().filterIsInstance(),
                        ) bindTo store
                    }
                }
                else -> Unit
            }
        }
    }

    // Forwards only the events that map to a router configuration.
    private class ForwardingFlow(
        private val flow: Flow<Event>,
    ) : Flow<PromotionDetailsRouter.RouterConfiguration> {
        override suspend fun collect(collector: FlowCollector<PromotionDetailsRouter.RouterConfiguration>) {
            flow.collect(ValueCollector(collector))
        }

        private class ValueCollector(
            private val collector: FlowCollector<PromotionDetailsRouter.RouterConfiguration>,
        ) : FlowCollector<Event> {

            /**
             * The nullable cast lets a null state mean no navigation. A non-null state that is not
             * a RouterConfiguration makes the cast throw during collection.
             */
            override suspend fun emit(value: Event) {
                (value.toViewState().state as PromotionDetailsRouter.RouterConfiguration?)?.let { collector.emit(it) }
            }
        }
    }

    private class ChildForwardingFlow(
        private val flow: Flow<CalendarComponent.CalendarIntent>,
    ) : Flow<Intent> {
        override suspend fun collect(collector: FlowCollector<Intent>) {
            flow.collect(ChildValueCollector(collector))
        }

        private class ChildValueCollector(
            private val collector: FlowCollector<Intent>,
        ) : FlowCollector<CalendarComponent.CalendarIntent> {

            override suspend fun emit(value: CalendarComponent.CalendarIntent) {
                // The mapped state must be a non-null Intent, otherwise the cast throws inside
                // collection.
                collector.emit(value.toSearchState().state as Intent)
            }
        }
    }

    private class EventForwardingFlow(
        private val flow: Flow<PromotionDetailsRib.CardSelection>,
    ) : Flow<Intent> {
        override suspend fun collect(collector: FlowCollector<Intent>) {
            flow.collect(EventValueCollector(collector))
        }

        private class EventValueCollector(
            private val collector: FlowCollector<Intent>,
        ) : FlowCollector<PromotionDetailsRib.CardSelection> {

            override suspend fun emit(value: PromotionDetailsRib.CardSelection) {
                collector.emit(value.toListState().state as Intent)
            }
        }
    }
}
