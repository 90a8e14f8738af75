package app.promotion.lottery

import app.base.BaseComponent
import app.binding.toFlow
import app.lifecycle.store.bindCompat
import app.lifecycle.value.observeState
import app.navigation.pushOrBack
import promotion.lottery.LanreNoState
import app.promotion.lottery2.LanreNoStore
import app.stack2.LotteryComponent
import app.vouchers.VoucherRib
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost
import store.mapping.RequestMapper
import store.mapping.ResultMapper

class TordaRoComponent(
    buildContext: RibHost,
    private val router: LanreNoRouting,
    private val lanreNoStore: LanreNoStore
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        // Связь: Store -> роутер (навигация по состоянию)
        bindStore()

        // Связь: дочерние RIB -> Store
        observeChildComponents()
    }

    /**
     * Store states drive navigation, and the binding is tied to this component's lifecycle.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        val events = lanreNoStore.toFlow()
        bindHandle(
            StackStateFlow(events),
            PushOrBackReference(router)
        )
    }

    /**
     * Wraps the router call as a suspend function so it can be the consumer side of bindHandle.
     */
    private class PushOrBackReference(private val router: LanreNoRouting) : suspend (LanreNoRouting.ChildConfiguration) -> Unit {
        override suspend fun invoke(input: LanreNoRouting.ChildConfiguration) {
            // pushOrBack receives every configuration that the store mapping produces.
            router.pushOrBack(input)
        }
    }

    private fun observeChildComponents() {
        router.router.observeState(lifecycle) { event ->
            val component = (event.active.instance as LanreNoRouter.ChildConfig).ribParent
            // Only LotteryComponent and VoucherRib children send intents to the store. Any other
            // active child gets no binding.
            if (component is LotteryComponent) {
                // Bound to the child's own lifecycle, so its intents stop reaching the store once
                // that child's lifecycle ends.
                bindCompat(component.lifecycle, true) {
                    val state = component.events()
                    bindToStore(
                        ChildStateFlow(state),
                        lanreNoStore
                    )
                }
            } else if (component is VoucherRib) {
                bindCompat(component.lifecycle, true) {
                    val state = component.events()
                    bindToStore(
                        ChildStateFlowAlt(state),
                        lanreNoStore
                    )
                }
            }
        }
    }

    // Пропускает состояния, для которых нет конфигурации экрана
    private class StackStateCollector(private val stackStore: FlowCollector<LanreNoRouting.ChildConfiguration>) : FlowCollector<LanreNoState> {
        override suspend fun emit(value: LanreNoState) {
            RequestMapper.toStore(value).cardState?.let { stackStore.emit(it) }
        }
    }

    /**
     * A cold adapter. Each collect starts a new collection of the store flow and maps every state
     * through StackStateCollector.
     */
    private class StackStateFlow(private val state: Flow<LanreNoState>) : Flow<LanreNoRouting.ChildConfiguration> {
        override suspend fun collect(collector: FlowCollector<LanreNoRouting.ChildConfiguration>) {
            state.collect(StackStateCollector(collector))
        }
    }

    private class ChildStateCollector(private val targetState: FlowCollector<LanreNoStore.Intent>) : FlowCollector<LotteryComponent.Intent2> {
        override suspend fun emit(value: LotteryComponent.Intent2) {
            // Each child intent becomes exactly one store intent, with none dropped or merged.
            targetState.emit(ResultMapper.toStoreFromLoad(value).intent)
        }
    }

    private class ChildStateFlow(private val state: Flow<LotteryComponent.Intent2>) : Flow<LanreNoStore.Intent> {
        override suspend fun collect(collector: FlowCollector<LanreNoStore.Intent>) {
            state.collect(ChildStateCollector(collector))
        }
    }

    private class ChildStateCollectorAlt(private val targetState: FlowCollector<LanreNoStore.Intent>) : FlowCollector<VoucherRib.VoucherRouteConfig> {
        override suspend fun emit(value: VoucherRib.VoucherRouteConfig) {
            // Each voucher route config becomes exactly one store intent.
            targetState.emit(ResultMapper.toStoreFromOther(value).intent)
        }
    }

    private class ChildStateFlowAlt(private val state: Flow<VoucherRib.VoucherRouteConfig>) : Flow<LanreNoStore.Intent> {
        override suspend fun collect(collector: FlowCollector<LanreNoStore.Intent>) {
            state.collect(ChildStateCollectorAlt(collector))
        }
    }
}
