/*
 * Connects a store and a navigation router in both directions: store labels become router
 * configurations, and outputs of whichever child is active become store intents. Each direction is
 * set up in its own private method, and the destroy hook starts both, state binding first.
 */
package app.navigation5

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.mapping11.mapRedeemOutput
import app.mapping11.mapScannerOutput
import app.mapping11.mapStateToNavigation
import app.mapping11.mapVoucherOutput
import app.voucher4.RedeemScreen
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import jalmetor.ScannerComponent
import voucher.check.StoreExecutor
import voucher4.PromotionDetailsOverviewIntent

class StackComponent(
    buildContext: RibHost,
    private val router: CheckVoucherRouter,
    private val store: StoreExecutor,
) : BaseComponent(buildContext) {

    private fun bindStateToRouter() = bindCompat(lifecycle) {
        // Labels whose mapped configuration is null are dropped, so only labels that name a
        // destination reach pushOrBack.
        store.labels.mapNotNull { mapStateToNavigation(it).configuration } bindTo router::pushOrBack
    }


    // Forwards the active child's outputs to the store.
    private fun bindChildren() = router.router.subscribe(lifecycle) {

        // The cast throws if the active instance is not a CheckVoucherComponent.Child; a parent of
        // any other type matches no branch and gets no binding.
        when (val component = (it.active.instance as CheckVoucherComponent.Child).parent) {

            is ScannerComponent -> bindCompat(component.lifecycle, true) {

                // Binding to the child's own lifecycle scopes this forwarding to that child.
                component.connectorState.flow()
                    .map { output -> mapScannerOutput(output).intent } bindTo store

            }
            is PromotionDetailsOverviewIntent -> bindCompat(component.lifecycle, true) {

                component.connectorState.flow()
                    .map { output -> mapVoucherOutput(output).intent } bindTo store

            }
            is RedeemScreen -> bindCompat(component.lifecycle, true) {

                component.connectorState.flow()
                    .map { output -> mapRedeemOutput(output).intent } bindTo store

            }

        }

    }

    override fun onDestroyComponent() {

        bindStateToRouter()
        bindChildren()

    }

}
