/*
 * Connects a lottery store to a child stack router and the back button. Store labels become router
 * configurations that replace the current child. While a VoucherScreen child is active, its
 * connector state is converted into store events. A back callback sends a dismiss event unless the
 * closed configuration is showing. All three bindings are set up together in onDestroyComponent
 * and are tied to lifecycles.
 */
package app.stack2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.toCardState
import mapping.toScanState
import promotion.lottery.LotteryUiEvent
import promotion.lottery.PayloadComponent
import rib.RibHost

class StackComponent(
    buildContext: RibHost,
    private val router: LotteryRouter,
    private val store: PayloadComponent
) : BaseComponent(buildContext) {

    // Back callback that sends the dismiss intent to the store
    private val flag = BackCallback { store.accept(LotteryUiEvent.DismissEvent) }

    override fun onDestroyComponent() {
        bindStoreState()
        observeRouterState()
        observeSelectedState()
    }

    private fun bindStoreState(): Binder {
        return bindCompat(lifecycle) {
            // Labels whose card state is null are dropped by mapNotNull, while a non-null state
            // that is not a Configuration would throw on the cast.
            store.labels
                .mapNotNull { it.toCardState().state as LotteryRouter.Configuration? }
                .bindTo { router.replaceCurrent(it) }
        }
    }

    private fun observeRouterState() {
        router.router.subscribe(lifecycle) {
            val component = it.active.instance.input
            if (component is VoucherScreen) {
                // Scoped to the child's own lifecycle, so this binding ends when that
                // VoucherScreen is destroyed rather than with this component.
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow()
                        .map { (it as VoucherScreen.VoucherAction).toScanState().state as LotteryUiEvent }
                        .bindTo(store)
                }
            }
        }
    }

    private fun observeSelectedState() {
        // Registered once before subscribing, so each later router change only toggles isEnabled
        // on the same callback.
        backHandler.register(flag)
        router.router.subscribe(lifecycle) {
            val selection = it.active.configuration != LotteryRouter.Configuration.ClosedConfiguration
            // The dismiss back callback is enabled on every child except the closed overlay.
            flag.isEnabled = selection
        }
    }
}
