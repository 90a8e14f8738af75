/*
 * Connects a Processor store to a stack router in three directions. Store labels become navigation
 * configs that replace the current screen, the active child's outputs are mapped to intents and
 * sent back into the store, and a back callback sends a Dismiss action. All three bindings start
 * together from onDestroyComponent. Each child binding hangs off that child's own lifecycle rather
 * than this component's.
 */
package app.lottery.activity

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping17.fromAddNorviTec
import app.mapping17.fromVoucher
import app.mapping17.fromWebPage
import app.mapping17.toNavigation
import app.pincode.rib.AddNorviTecComponent
import app.promotion2.PromotionAction
import app.promotion2.Processor
import app.voucher3.VoucherScreen
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackComponent(
    buildContext: RibHost,
    private val router: PromotionDetailsOverviewComponent,
    private val store: Processor
) : BaseComponent(buildContext) {

    /**
     * Labels whose mapping gives a null config are dropped by mapNotNull, so they cause no
     * navigation. The rest replace the top entry instead of pushing, so the stack depth stays the
     * same.
     */
    private fun bindNavigation() = lifecycle.bindCompat {
        store.labels
            .mapNotNull { toNavigation(it).config }
            .bindTo(router::replaceCurrent)
    }

    private fun bindChildren() {
        // Runs on every stack change, so each newly active child gets its own binding.
        router.router.subscribe(lifecycle) {
            // Throws if the active instance is not a LotteryChild. Child types not matched below
            // get no binding.
            val child = (it.active.instance as LotteryView.LotteryChild).rib
            when (child) {
                is AddNorviTecComponent -> child.lifecycle.bindCompat(true) {
                    child.connectorState.flow()
                        .map { action -> fromAddNorviTec(action).intent }
                        .bindTo(store::accept)
                }
                is VoucherScreen -> child.lifecycle.bindCompat(true) {
                    child.connectorState.flow()
                        .map { action -> fromVoucher(action).intent }
                        .bindTo(store)
                }
                is ComponentScope -> child.lifecycle.bindCompat(true) {
                    child.outputs()
                        .map { action -> fromWebPage(action).intent }
                        .bindTo(store)
                }
            }
        }
    }

    /**
     * Priority 1 puts this callback ahead of lower-priority callbacks registered on the same back
     * handler.
     */
    private val backEnabled = BackCallback(priority = 1) {
        store.accept(PromotionAction.Dismiss)
    }

    private fun bindBackEnabled() {
        backHandler.register(backEnabled)
        // Back presses go to the store unless the empty child is shown
        router.router.subscribe(lifecycle) {
            backEnabled.isEnabled = it.active.instance !is LotteryView.LotteryChild.EmptyChild
        }
    }

    override fun onDestroyComponent() {
        bindNavigation()
        bindChildren()
        bindBackEnabled()
    }
}
