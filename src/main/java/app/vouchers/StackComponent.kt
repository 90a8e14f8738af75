/*
 * Connects a voucher store to a child stack router in both directions. Store actions drive
 * navigation: each action is mapped by StateResultMapper to an optional router configuration that
 * is passed to pushOrBack, and a ResetAction pops the stack. Whenever the router's active child
 * changes, that child's connector output is mapped to VoucherIntent values and bound into the
 * store, using a different mapper for each child type. The six private classes are Flow and
 * FlowCollector pairs: each Flow wraps its upstream in a collector that maps, and sometimes
 * filters, values before emitting them downstream. All three bindings are started from
 * onDestroyComponent.
 */
package app.vouchers

import app.base.BaseComponent
import app.bind.BindingHelper
import app.cards3.ScreenComponent
import com.arkivanov.decompose.value.subscribe
import app.lifecycle.store.LifecycleStoreBinder
import app.listing.pushOrBack
import app.mapping.state.StateResultMapper
import app.mapping.state.StateResultMappers
import com.arkivanov.decompose.router.stack.pop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presenter.Screen
import rib.RibHost
import ui.coupon.CouponRib
import voucher7.StoreHolder
import voucher7.VoucherAction
import voucher7.VoucherIntent

class StackComponent(  buildContext: RibHost,
                       private val router:  VoucherRouter,
                      private val store:  StoreHolder) : BaseComponent(buildContext) {

    /**
     * Reads the same store stream that routing uses; only ResetAction has an effect here, popping
     * the top child, and every other action is ignored.
     */
    private fun bindStoreState() {
        LifecycleStoreBinder.bindCompat(lifecycle) {
            BindingHelper.stateFlow(store) bindTo { action ->
                when (action) {
                    is VoucherAction.ResetAction -> router.pop()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Store emissions pass through RouteFlow, so only actions that map to a configuration reach
     * pushOrBack; the binding is tied to this component's lifecycle.
     */
    private fun bindStackNavigation() {
        LifecycleStoreBinder.bindCompat(lifecycle) {

            val states = BindingHelper.stateFlow(store)
            val events = RouteFlow(states)
            events bindTo router::pushOrBack
        }
    }

    private fun bindChildren() {
        // Runs on every stack change and looks only at the active child; a child that matches none
        // of the three branches gets no binding. Each child binding is scoped to that child's
        // lifecycle, not to this component's.
        router.router.subscribe(lifecycle) {
            when (val component = it.active.instance.state) {
                // Bind the child component state back to the store
                is ScreenComponent ->  LifecycleStoreBinder.bindCompat(component.lifecycle, true) {
                    MyChildFlow(component.connectorState.flow().map { it as ScreenComponent.Placeholder }) bindTo store
                }
                is Screen ->  LifecycleStoreBinder.bindCompat(component.lifecycle, true) {
                    DcChildFlow(component.connectorState.flow().map { it as Screen.ScreenAction }) bindTo store
                }
                is  CouponRib ->  LifecycleStoreBinder.bindCompat(component.lifecycle, true) {
                    KcChildFlow(component.connectorState.flow().map { it as CouponRib.Action }) bindTo store
                }
            }
        }
    }

    /**
     * Each of the three calls starts its own separate subscription; none of them reads state set
     * up by another.
     */
    override fun onDestroyComponent() {
            bindStackNavigation()
            bindChildren()
            bindStoreState()
    }

    // Maps store output to router configurations, skipping values without one
    private class RouteFlow(private val flow: Flow<voucher7.VoucherAction>) : Flow<VoucherRouter.VoucherRouterConfiguration> {
        /**
         * Collection is lazy: nothing is read from the store until a downstream collector calls
         * collect, and each call wraps that collector in a new RouteCollector.
         */
        override suspend fun collect(collector: FlowCollector<VoucherRouter.VoucherRouterConfiguration>) {
            flow.collect(RouteCollector(collector))
        }
    }

    private class RouteCollector(private val collector: FlowCollector<VoucherRouter.VoucherRouterConfiguration>) : FlowCollector<voucher7.VoucherAction> {
        override suspend fun emit(value: voucher7.VoucherAction) {
            // Because the cast is nullable, an action with no route yields null, and that null is
            // dropped instead of triggering navigation.
            val v =  StateResultMapper.toResult(value).state as VoucherRouter.VoucherRouterConfiguration?
            if (v != null) {
                collector.emit(v)
            }
        }
    }

    // Maps child output to store input, skipping values without a mapping
    private class MyChildFlow(private val flow: Flow<ScreenComponent.Placeholder>) : Flow<VoucherIntent> {

        override suspend fun collect(collector: FlowCollector<VoucherIntent>) {
                flow.collect(MyChildCollector(collector))
        }

    }

    private class MyChildCollector(private val collector: FlowCollector<VoucherIntent>) : FlowCollector<ScreenComponent.Placeholder> {
        override suspend fun emit(value: ScreenComponent.Placeholder) {
            // As in RouteCollector, a null mapped state is dropped, so a placeholder value that
            // has no intent never reaches the store.
            val c = StateResultMappers.mapThirdState(value).state as VoucherIntent?
            if (c != null) {
                collector.emit(c)
            }
        }
    }

    // Maps every child output to store input
    private class DcChildFlow(private val flow: Flow<Screen.ScreenAction>) : Flow<VoucherIntent> {
        override suspend fun collect(collector: FlowCollector<VoucherIntent>) {
            flow.collect(DcChildCollector(collector))
        }
    }

    private class DcChildCollector(private val collector: FlowCollector<VoucherIntent>) : FlowCollector<Screen.ScreenAction> {
        override suspend fun emit(value: Screen.ScreenAction) {
                // Unlike MyChildCollector, this casts the result as non-null and emits it without
                // a check, so every screen action is forwarded.
                val c = StateResultMappers.mapFirstState(value).state as VoucherIntent
                collector.emit(c)
        }
    }

    // Maps every child output to store input
    private class KcChildFlow(private val flow: Flow<CouponRib.Action>) : Flow<VoucherIntent> {

        override suspend fun collect(collector: FlowCollector<VoucherIntent>) {
            flow.collect(KcChildCollector(collector))
        }
    }

    private class KcChildCollector(private val collector: FlowCollector<VoucherIntent>) : FlowCollector<CouponRib.Action> {

        override suspend fun emit(value: CouponRib.Action) {
            // The mapper is chosen by child type: mapFirstState for Screen, mapSecondState for
            // CouponRib and mapThirdState for ScreenComponent.
            val c = StateResultMappers.mapSecondState(value).state as VoucherIntent
            collector.emit(c)
        }
    }

}
