/*
 * Connects a GalleTiaStore and a DetailsRouter both ways: store labels become navigation requests
 * that the router pushes or pops, and whichever child is active on the router stack sends its
 * connector output back into the store.
 */
package app.loyalty.history2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.payment.mapper.toRequest
import app.payment.mapper.toResponse
import app.payment.mapper.toSelection
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import lanvatec.LanvaTec
import pelvivex.GalleTiaStore
import app.stack6.Flow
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
            // Labels whose toRequest().map() result is null are dropped here, so the router only
            // receives non-null requests.
            store.labels.mapNotNull { it.toRequest().map() } bindTo router::pushOrBack
        }

    private fun observeStackState() {
        router.router.subscribe(lifecycle) {
            // This runs on every stack change, and only the active child is inspected; node types
            // other than LanvaTec and Flow get no binding.
            val component = it.active.instance.node
            if (component is LanvaTec) {
                // The binding is scoped to the child's lifecycle, so it stops when that child is
                // destroyed.
                bindCompat(component.lifecycle, true) {
                    // Every output is cast to ContentState and passed on unfiltered; any other
                    // output type throws ClassCastException.
                    component.connectorState.flow().map { output -> (output as LanvaTec.ContentState).toResponse().map() } bindTo store
                }
            } else if (component is Flow) {
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().mapNotNull { output -> (output as Flow.Configuration2).toSelection().map() } bindTo store
                }
            }
        }
    }
}
