/*
 * Connects the check-voucher store to a cache holder and exposes the router's child stack as its
 * view. On attach, a lifecycle-bound binding collects the store's labels and maps each one through
 * TerminalEffectMapper. It pushes every non-null effect into the connector's fallbackCache.
 * connectorState returns that same fallbackCache object, so it is the target the binding emits
 * into.
 */
package app.navigation5

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import com.arkivanov.mvikotlin.core.binder.Binder
import app.cache.CacheHolder
import app.cache.Connectable
import app.navigation5.CheckVoucherComponent.CheckVoucherDependency
import app.component2.BaseComponent
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapping11.TerminalEffectMapper
import rib.RibHost
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import voucher.check.StoreExecutor
import voucher.check.VoucherResult

class CheckVoucherNode(
    buildContext: RibHost,
    router: CheckVoucherRouter,
    private val connector: CacheHolder,
    private val store: StoreExecutor
) : BaseComponent(buildContext),
    CheckVoucherComponent,
    Connectable {

    /**
     * Exposes the router's stack directly, so this component keeps no navigation state of its own.
     */
    override val view: Value<ChildStack<*, CheckVoucherComponent.Child>> = router.router

    private val stateHolder: Router = StoreStateAdapter.toStateKeeper(store)

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        createBinding()
    }

    private fun createBinding(): Binder =
        bindCompat(lifecycle) {
            LifecycleFlow(store.labels) bindTo connector.fallbackCache::emit
        }

    // Emits the output mapped from each store state, skipping states that map to none.
    class LifecycleFlow(private val flow: Flow<VoucherResult>) : Flow<CheckVoucherDependency> {
        /**
         * Each collect subscribes to the upstream flow anew through a fresh LifecycleCollector, so
         * the mapping runs once per label for every collector.
         */
        override suspend fun collect(collector: FlowCollector<CheckVoucherDependency>) {
            flow.collect(LifecycleCollector(collector))
        }

        class LifecycleCollector(
            private val collector: FlowCollector<CheckVoucherDependency>
        ) : FlowCollector<VoucherResult> {
            /**
             * Emission suspends until the downstream collector, which is fallbackCache::emit in
             * the binding, has taken the effect.
             */
            override suspend fun emit(value: VoucherResult) {
                value.let { state: VoucherResult ->
                    TerminalEffectMapper.toTerminalEffect(
                        state
                    ).effect?.let { terminalEffect: CheckVoucherDependency ->
                        collector.emit(terminalEffect)
                    };
                }
            }
        }
    }
}
