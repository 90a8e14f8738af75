package app.router2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import calendar.CalendarComponent
import cardlist.ui.CardListComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promotion.Event
import promotion.PromotionDetailsOverviewIntent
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

    override fun onCreate() {
        bindStoreState()
        observeChildren()
    }

    private fun bindStoreState() =
        bindCompat(lifecycle) {
            ForwardingFlow(d1.g_2.a(store)) bindTo {
                router.pushOrBack(it)
            }
        }

    private fun observeChildren() {
        T0.g_2.b(router.stack, lifecycle) { event ->
            val config = event.a().b() as PromotionDetailsChild.ChildConfig
            // Only calendar and card-list children feed intents back to the store; any other child
            // gets no binding.
            when (val component = config.component) {
                is CalendarComponent -> {
                    // Scoped to the child's own lifecycle, so forwarding follows that child rather
                    // than this component.
                    bindCompat(component.lifecycle, true) {
                        ChildForwardingFlow(
                            flow = component.intents(),
                        ) bindTo store
                    }
                }
                is CardListComponent -> {
                    bindCompat(component.lifecycle, true) {
                        EventForwardingFlow(
                            flow = component.intents(),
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
    ) : Flow<PromotionDetailsRouter.Config> {
        override suspend fun collect(collector: FlowCollector<PromotionDetailsRouter.Config>) {
            flow.collect(ValueCollector(collector))
        }

        private class ValueCollector(
            private val collector: FlowCollector<PromotionDetailsRouter.Config>,
        ) : FlowCollector<Event> {

            override suspend fun emit(value: Event) {
                // Events whose view state holds no config are dropped, so the router only receives
                // real configurations.
                value.toViewState().value?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Unlike ForwardingFlow, nothing is filtered: each calendar intent becomes exactly one
     * overview intent.
     */
    private class ChildForwardingFlow(
        private val flow: Flow<CalendarComponent.CalendarIntent>,
    ) : Flow<PromotionDetailsOverviewIntent> {
        override suspend fun collect(collector: FlowCollector<PromotionDetailsOverviewIntent>) {
            flow.collect(ChildValueCollector(collector))
        }

        private class ChildValueCollector(
            private val collector: FlowCollector<PromotionDetailsOverviewIntent>,
        ) : FlowCollector<CalendarComponent.CalendarIntent> {

            override suspend fun emit(value: CalendarComponent.CalendarIntent) {
                collector.emit(value.toSearchState().value)
            }
        }
    }

    /**
     * Each card-list intent becomes exactly one overview intent, with no filtering.
     */
    private class EventForwardingFlow(
        private val flow: Flow<CardListComponent.CardListIntent>,
    ) : Flow<PromotionDetailsOverviewIntent> {
        override suspend fun collect(collector: FlowCollector<PromotionDetailsOverviewIntent>) {
            flow.collect(EventValueCollector(collector))
        }

        private class EventValueCollector(
            private val collector: FlowCollector<PromotionDetailsOverviewIntent>,
        ) : FlowCollector<CardListComponent.CardListIntent> {

            override suspend fun emit(value: CardListComponent.CardListIntent) {
                collector.emit(value.toListState().value)
            }
        }
    }
}
