package app.vouchers

import app.base.BaseComponent
import app.binding.BindingHelper
import app.cards3.ScreenComponent
import app.children.bindChildren
import app.lifecycle.store.LifecycleStoreBinder
import app.listing.pushOrBack
import app.mapping.state.StateResultMapper
import app.mapping.state.StateResultMappers
import app.stack.pop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presenter.Screen
import rib.RibHost
import ui.coupon.CouponRib
import voucher7.StoreHolder
import voucher7.VoucherAction

class StackComponent(  buildContext: RibHost,
                       private val router:  VoucherRouter,
                      private val store:  StoreHolder) : BaseComponent(buildContext) {

    private fun bindStoreState() {
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Only ResetAction has an effect here, popping one screen off the router; every other
            // store output is ignored by this binding.
            bind(BindingHelper.asFlow(store)) { action ->
                when (action) {
                    is VoucherAction.ResetAction -> router.pop()
                }
            }
        }
    }

    private fun bindStackNavigation() {
        LifecycleStoreBinder.bindCompat(lifecycle) {

            val states = BindingHelper.asFlow(store)
            val events = RouteFlow(states)
            // Each Route that RouteFlow lets through goes to pushOrBack, so store outputs with no
            // route never touch the stack.
            bind(events, router::pushOrBack)
        }
    }

    private fun bindChildren() {
        router.router.bindChildren(lifecycle) {
            // A child whose component is none of these three types gets no binding, and its output
            // never reaches the store.
            when (val component = it.navigation.config.lifecycleComponent) {
                // Bind the child component state back to the store
                is ScreenComponent ->  LifecycleStoreBinder.bindCompat(component.lifecycle, key = true) {
                    bindTo(MyChildFlow(component.flowProvider()), store)
                }
                is Screen ->  LifecycleStoreBinder.bindCompat(component.lifecycle, key = true) {
                    bindTo(DcChildFlow(component.flowProvider()), store)
                }
                is  CouponRib ->  LifecycleStoreBinder.bindCompat(component.lifecycle, key = true) {
                    bindTo(KcChildFlow(component.flowProvider()), store)
                }
            }
        }
    }

    override fun onDestroyComponent() {
            bindStackNavigation()
            bindChildren()
            bindStoreState()
    }

    // Maps store output to router configurations, skipping values without one
    private class RouteFlow(private val flow: Flow<voucher7.VoucherAction>) : Flow<VoucherRouter.Route> {
        /**
         * RouteFlow holds no state, so every collect starts a fresh upstream collection with a new
         * RouteCollector.
         */
        override suspend fun collect(collector: FlowCollector<VoucherRouter.Route>) {
            flow.collect(RouteCollector(collector))
        }
    }

    private class RouteCollector(private val collector: FlowCollector<VoucherRouter.Route>) : FlowCollector<voucher7.VoucherAction> {
        override suspend fun emit(value: voucher7.VoucherAction) {
            // A null result means the action has no route, so nothing is emitted and the stack
            // stays unchanged.
            val v =  StateResultMapper.toResult(value).value()
            if (v != null) {
                collector.emit(v)
            }
        }
    }

    // Maps child output to store input, skipping values without a mapping
    private class MyChildFlow(private val flow: Flow<ScreenComponent.Placeholder>) : Flow<VoucherAction.VC> {

        override suspend fun collect(collector: FlowCollector<VoucherAction.VC>) {
                flow.collect(MyChildCollector(collector))
        }

    }

    private class MyChildCollector(private val collector: FlowCollector<VoucherAction.VC>) : FlowCollector<ScreenComponent.Placeholder> {
        override suspend fun emit(value: ScreenComponent.Placeholder) {
            // Unlike the other two child flows, this one drops null results, so placeholders
            // without a mapping never reach the store.
            val c = StateResultMappers.mapThirdState(value).value()
            if (c != null) {
                collector.emit(c)
            }
        }
    }

    // Maps every child output to store input
    private class DcChildFlow(private val flow: Flow<Screen.ScreenAction>) : Flow<VoucherAction.PC> {
        override suspend fun collect(collector: FlowCollector<VoucherAction.PC>) {
            flow.collect(DcChildCollector(collector))
        }
    }

    private class DcChildCollector(private val collector: FlowCollector<VoucherAction.PC>) : FlowCollector<Screen.ScreenAction> {
        override suspend fun emit(value: Screen.ScreenAction) {
                // Every value is forwarded without a null check.
                val c = StateResultMappers.mapFirstState(value).value()
                collector.emit(c)
        }
    }

    // Maps every child output to store input
    private class KcChildFlow(private val flow: Flow<CouponRib.Action>) : Flow<VoucherAction.KC> {

        override suspend fun collect(collector: FlowCollector<VoucherAction.KC>) {
            flow.collect(KcChildCollector(collector))
        }
    }

    private class KcChildCollector(private val collector: FlowCollector<VoucherAction.KC>) : FlowCollector<CouponRib.Action> {

        override suspend fun emit(value: CouponRib.Action) {
            val c = StateResultMappers.mapSecondState(value).value()
            collector.emit(c)
        }
    }

}
