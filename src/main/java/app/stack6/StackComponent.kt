package app.stack6

import app.base.BaseComponent
import app.di2.Navigator
import app.feature4.RankIntent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.review5.ReviewStore
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import app.di2.Navigator.Stub
import state.mapping.toLoadedStateMapper
import state.mapping.toLoadingStateMapper
import state.mapping.toProgressStateMapper

class StackComponent(
    buildContext: RibHost,
    private val router: StoreReviewRouter,
    private val store: ReviewStore
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindStore()
        bindChildren()
    }

    // Navigates to every configuration the store state maps to
    private fun bindStore() = bindCompat(lifecycle) {
        // States the mapper turns into null are dropped, so they trigger no navigation; only
        // mapped configurations reach pushOrBack.
        store.labels.mapNotNull { state ->
            state.toProgressStateMapper().map()
        } bindTo router::pushOrBack
    }

    // Feeds the output of the active child back into the store
    private fun bindChildren() {
        // Runs on every stack change, and only the active child is bound each time.
        router.router.subscribe(lifecycle) {
            val loadingChild = it.active.instance
            val component = loadingChild.root
            // Children that are neither RankIntent nor Navigator get no binding, so their
            // output never reaches the store.
            when (component) {
                is RankIntent -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().map { output ->
                        (output as RankIntent.State).toLoadingStateMapper().map()
                    } bindTo store
                }
                is Navigator -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().map { output ->
                        (output as Stub).toLoadedStateMapper().map()
                    } bindTo store
                }
            }
        }
    }
}
