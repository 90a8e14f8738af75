package app.cardsettings

import app.base.BaseComponent
import app.build.BuildContext
import app.card.mapping2.mapCardInputOutput
import app.card.mapping2.mapCardLinkOutput
import app.card.mapping2.mapLabel
import app.cardinput2.CardInput
import app.cardlink.CardLinkView
import app.lifecycle.store.bindCompat
import dorroza.DorroZaIntent
import dorroza.DorroZaStore
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import T0.b

/**
 * Connects the store with the router, the active child and the back handler.
 */
class NavigationComponent(
    buildContext: BuildContext,
    private val router: DorroZaRouter,
    private val store: DorroZaStore,
) : BaseComponent(buildContext) {

    /**
     * A back press becomes a Close intent for the store rather than popping the router stack.
     */
    private val visibility = BackCallback { store.accept(DorroZaIntent.Close) }

    private fun createBindings() = bindCompat(lifecycle) {
        // Every label that maps to a configuration replaces the current screen
        store.labels.mapNotNull { mapLabel(it).configuration } bindTo router::replaceCurrent
    }

    private fun bindChildLifecycles() {
        router.stack.b(lifecycle) { bindRib(it.active.instance.rib) }
    }

    private fun bindVisibility() {
        // Registered once; whether it fires is switched by isEnabled below.
        backHandler.register(visibility)
        // Back presses are only handled while a child is shown
        router.stack.b(lifecycle) {
            // With NoChild active the callback is disabled, so back presses reach other handlers.
            visibility.isEnabled = it.active.instance !is DorroZa.ChildWrapper.NoChild
        }
    }

    override fun onDestroyComponent() {
        createBindings()
        bindChildLifecycles()
        bindVisibility()
    }

    // Forwards the outputs of the active child to the store while the child lives
    private fun bindRib(rib: RibHost?) {
        // Only these two child types have outputs to forward; any other child, or null, binds
        // nothing.
        when (rib) {
            is CardLinkView -> bindCompat(rib.lifecycle, true) {
                // Tied to the child's lifecycle, so forwarding ends when that child is replaced.
                rib.output().map { mapCardLinkOutput(it).intent } bindTo store
            }

            is CardInput -> bindCompat(rib.lifecycle, true) {
                rib.output().map { mapCardInputOutput(it).intent } bindTo store
            }

            else -> {}
        }
    }
}
