/*
 * Wires a lottery flow's store and its navigation in both directions. Store states are turned into
 * screen configurations and passed to the router through pushOrBack, and whenever the router's
 * active child changes, that child's connector state is turned into store intents. Each conversion
 * goes through toStore().state followed by a cast, and each hop is a small Flow and FlowCollector
 * pair that forwards values one at a time. Only LotteryComponent and VoucherRib children feed the
 * store; any other child gets no binding.
 */
package app.promotion.lottery

import app.base.BaseComponent
import app.bindcompat.toFlow
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.value.subscribe
import app.listing.pushOrBack
import app.promotion.lottery2.LanreNoIntent
import app.promotion.lottery2.LanreNoState
import app.promotion.lottery2.LanreNoStore
import app.stack2.LotteryComponent
import app.vouchers.VoucherRib
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import rib.RibHost
import store.mapping.toStore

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
     * Sends every store state that maps to a configuration on to the router, inside a bindCompat
     * call given this component's lifecycle.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        val events = lanreNoStore.toFlow()
        StackStateFlow(events) bindTo PushOrBackReference(router)
    }

    /**
     * Function object used as the sink of bindTo, so each configuration becomes one pushOrBack
     * call.
     */
    private class PushOrBackReference(private val router: LanreNoRouting) : suspend (LanreNoRouting.ChildConfiguration) -> Unit {
        override suspend fun invoke(input: LanreNoRouting.ChildConfiguration) {
            router.pushOrBack(input)
        }
    }

    private fun observeChildComponents() {
        // Runs on each change of the router's stack value, looking only at the active child's
        // ribParent.
        router.router.subscribe(lifecycle) { event ->
            val component = (event.active.instance as LanreNoRouter.ChildConfig).ribParent
            if (component is LotteryComponent) {
                // This binding gets the child's lifecycle rather than this component's.
                bindCompat(component.lifecycle, true) {
                    val state = component.connectorState.flow().map { it as LotteryComponent.Intent2 }
                    ChildStateFlow(state) bindTo lanreNoStore
                }
            } else if (component is VoucherRib) {
                bindCompat(component.lifecycle, true) {
                    val state = component.connectorState.flow().map { it as VoucherRib.VoucherRouteConfig }
                    ChildStateFlowAlt(state) bindTo lanreNoStore
                }
            }
        }
    }

    // Пропускает состояния, для которых нет конфигурации экрана
    private class StackStateCollector(private val stackStore: FlowCollector<LanreNoRouting.ChildConfiguration>) : FlowCollector<LanreNoState> {
        /**
         * Casting to a nullable configuration turns a null state into null, which let then drops,
         * so the router only receives non-null configurations.
         */
        override suspend fun emit(value: LanreNoState) {
            (value.toStore().state as LanreNoRouting.ChildConfiguration?)?.let { stackStore.emit(it) }
        }
    }

    private class StackStateFlow(private val state: Flow<LanreNoState>) : Flow<LanreNoRouting.ChildConfiguration> {
        override suspend fun collect(collector: FlowCollector<LanreNoRouting.ChildConfiguration>) {
            state.collect(StackStateCollector(collector))
        }
    }

    private class ChildStateCollector(private val targetState: FlowCollector<LanreNoIntent>) : FlowCollector<LotteryComponent.Intent2> {
        override suspend fun emit(value: LotteryComponent.Intent2) {
            // Each Intent2 yields exactly one store intent, with no filtering, unlike
            // StackStateCollector.
            targetState.emit(value.toStore().state as LanreNoIntent)
        }
    }

    private class ChildStateFlow(private val state: Flow<LotteryComponent.Intent2>) : Flow<LanreNoIntent> {
        override suspend fun collect(collector: FlowCollector<LanreNoIntent>) {
            state.collect(ChildStateCollector(collector))
        }
    }

    private class ChildStateCollectorAlt(private val targetState: FlowCollector<LanreNoIntent>) : FlowCollector<VoucherRib.VoucherRouteConfig> {
        override suspend fun emit(value: VoucherRib.VoucherRouteConfig) {
            targetState.emit(value.toStore().state as LanreNoIntent)
        }
    }

    private class ChildStateFlowAlt(private val state: Flow<VoucherRib.VoucherRouteConfig>) : Flow<LanreNoIntent> {
        override suspend fun collect(collector: FlowCollector<LanreNoIntent>) {
            state.collect(ChildStateCollectorAlt(collector))
        }
    }
}
