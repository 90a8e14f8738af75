/*
 * Wires a ComponentBinder store and a NewsMainRouter together. Store labels drive navigation, and
 * the active child's connector states are turned into NewsIntent values that are fed back to the
 * store.
 */
package app.navigation4

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import rib.RibHost
import app.module2.ComponentBinder
import detail.mapper.toResultFactory
import detail.mapper.toDetailsFactory
import detail.mapper.toSuccessFactory
import app.listing.pushOrBack
import app.web3.WebContentComponent
import app.module2.NewsIntent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import news4.NewsComponent

class NavigationComponent(
    buildContext: RibHost,
    private val router: NewsMainRouter,
    private val store: ComponentBinder,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindStateToStore()
        observeActiveChild()
    }

    /**
     * Binds the store state to the [router], pushing the mapped config when there is one.
     */
    private fun bindStateToStore() =
        bindCompat(lifecycle) {
            // Labels whose mapped state is null are skipped, and the rest reach the router through
            // pushOrBack.
            store.labels.mapNotNull { it.toDetailsFactory().state as NewsMainRouter.Configuration? } bindTo router::pushOrBack
        }

    /**
     * Observes the active child in the [router] to bind its labels to the store.
     */
    private fun observeActiveChild() {
        // Runs on every router change. Only WebContentComponent and NewsComponent children get
        // bound, and any other child is ignored.
        router.router.subscribe(lifecycle) { child ->
            when (val component = child.active.instance.rib) {
                is WebContentComponent -> {
                    bindCompat(component.lifecycle, true) {
                        // The binding is tied to the child's own lifecycle rather than this
                        // component's. The NewsComponent branch below does the same through
                        // toResultFactory.
                        component.connectorState.flow().map { (it as WebContentComponent.Host).toSuccessFactory().state as NewsIntent } bindTo store
                    }
                }

                is NewsComponent -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().map { (it as NewsComponent.Intent2).toResultFactory().state as NewsIntent } bindTo store
                    }
                }
            }
        }
    }
}
