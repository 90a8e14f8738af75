package app.navigation4

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import rib.RibHost
import app.module2.ComponentBinder
import app.navigation4.mapping.mapNewsLabel
import app.mapper.state.mapState
import app.navigation4.mapping.mapWebContentLabel
import app.router.pushOrBack
import app.web3.WebContentComponent
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import news4.NewsComponent

class NavigationComponent(
    buildContext: RibHost,
    private val router: NewsMainRouter,
    private val store: ComponentBinder,
) : BaseComponent(buildContext) {

    override fun onAttach() {
        bindStateToStore()
        observeActiveChild()
    }

    /**
     * Binds the store state to the [router], pushing the mapped config when there is one.
     */
    private fun bindStateToStore() =
        bindCompat(lifecycle) {
            // States whose mapped config is null are dropped, so the router only moves when there
            // is a config to show.
            store.states.mapNotNull { mapState(it).config } bindTo router::pushOrBack
        }

    /**
     * Observes the active child in the [router] to bind its labels to the store.
     */
    private fun observeActiveChild() {
        // Runs on every stack change. The active instance must be a ChildConfig, or the cast
        // throws. Children of other types get no label binding.
        router.stack.observe(lifecycle) { child ->
            when (val component = (child.active.instance as PromotionDetailsOverviewIntent.ChildConfig).component) {
                is WebContentComponent -> {
                    // Scoped to the child's lifecycle, so the binding ends with that child.
                    bindCompat(component.lifecycle, true) {
                        component.labels().map { mapWebContentLabel(it).intent } bindTo store
                    }
                }

                is NewsComponent -> {
                    bindCompat(component.lifecycle, true) {
                        component.labels().map { mapNewsLabel(it).intent } bindTo store
                    }
                }
            }
        }
    }
}
