package app.loyalty.history2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.payment.mapper.toRequest
import app.payment.mapper.toResponse
import app.payment.mapper.toSelection
import bindings.storeFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import lanvatec.LanvaTec
import navigation.pushActivateNavigationChildEvents
import pelvivex.GalleTiaStore
import rib.RibHost

/**
 * 履歴詳細スタックのナビゲーションノード。
 *
 * 役割:
 * - Store の状態から得た画面構成をルーターへ反映する（pushOrBack）。
 * - アクティブな子コンポーネントの出力を Store に束ねる。
 */
class StackNavigationNode(
    buildContext: RibHost,
    private val router: DetailsRouter,
    private val store: GalleTiaStore,
) : BaseComponent(buildContext) {
    override fun onDestroyComponent() {
        createBindings()
        observeStackState()
    }

    private fun createBindings() =
        bindCompat(lifecycle) {
            // States whose selection maps to null are dropped, so the router is only pushed or
            // popped when a selection exists.
            bind(store.storeFlow().mapNotNull { it.toSelection().value }, router::pushOrBack)
        }

    private fun observeStackState() {
        router.router.pushActivateNavigationChildEvents(lifecycle) {
            // The cast throws if the active child is not a DetailsChild.Instance.
            val component = (it.active.instance as DetailsChild.Instance).component
            if (component is LanvaTec) {
                // Bound to the child's lifecycle, so each child's output feeds the store only
                // while that child lives.
                bindCompat(component.lifecycle, true) {
                    bindFlow(component.getStateFlow().map { output -> output.toRequest().value }, store)
                }
            } else if (component is app.stack6.Flow) {
                bindCompat(component.lifecycle, true) {
                    bindFlow(component.getStateFlow().map { output -> output.toResponse().value }, store)
                }
            }
        }
    }
}
