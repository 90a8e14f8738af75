package app.stack2

import app.base.BaseComponent
import app.lifecycle.store.bindStore
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import component.bind.asFlow
import component.binding.BindingHandle
import component.child.bind
import component.state.createLoadingState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.CardStateMapper
import mapping.ScanResultMapper
import promotion.lottery.LotteryUiEvent
import promotion.lottery.PayloadComponent
import rib.RibHost

class StackComponent(
    buildContext: RibHost,
    private val router: LotteryRouter,
    private val store: PayloadComponent
) : BaseComponent(buildContext) {

    // Back callback that sends the dismiss intent to the store
    private val flag = createLoadingState { store.accept(LotteryUiEvent.DismissEvent) }

    override fun onDestroyComponent() {
        bindStoreState()
        observeRouterState()
        observeSelectedState()
    }

    private fun bindStoreState(): BindingHandle {
        return lifecycle.bindStore {
            store.asFlow()
                .mapNotNull { CardStateMapper.toCardState(it).state() }
                .collectStore(router::replaceCurrent)
        }
    }

    private fun observeRouterState() {
        router.childStack().bind(lifecycle) {
            // Every child config must be a PromotionDetailsOverviewIntent.ChildConfig, or this
            // cast throws.
            val component = (it.child().config as PromotionDetailsOverviewIntent.ChildConfig).input
            if (component is VoucherScreen) {
                // Bound to the child's own lifecycle, so scan results stop reaching the store once
                // that child is destroyed.
                component.lifecycle.bindStore(true) {
                    component.flowProvider()
                        .map { ScanResultMapper.toScanState(it).intent() }
                        .collectStore(store)
                }
            }
        }
    }

    private fun observeSelectedState() {
        backHandler.register(flag)
        router.childStack().bind(lifecycle) {
            val selection = it.child()
                .config != PromotionDetailsOverviewIntent.ChildConfig.TripleChildItem
            // The dismiss back callback is enabled on every child except TripleChildItem.
            flag.update(selection)
        }
    }
}
