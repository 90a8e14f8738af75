package app.navigation3

import app.binding6.CalviTroState
import app.bankcard.add.AddBankCardInputStore
import app.bankcard.add.AddBankCardIntent
import app.bankcard.add.AddBankCardOutput
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import rib.RibHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.mapping.action.asActionMapper
import app.mapping.action.asEndMapper
import app.mapping.action.asStartMapper
import app.webpage2.ComponentScope

/**
 * Root component that hosts the overlay router and the store.
 */
internal class StackComponent(
    buildContext: RibHost,
    private val overlay: AddBankCardRouter,
    private val store: AddBankCardInputStore,
) : BaseComponent(buildContext) {

    /**
     * Priority 1 puts this callback ahead of default-priority back callbacks, so back presses
     * become a Back intent for the store instead of being consumed elsewhere first.
     */
    private val backCallback: BackCallback = BackCallback(priority = 1) {
        store.accept(AddBankCardIntent.Back)
    }

    // Routes the store's outputs into the router.
    private fun bindRouter() =
        bindCompat(lifecycle) {
            val routerToAction =
                store.labels.mapToActions()

            // replaceCurrent swaps the active child rather than pushing, so the stack stays one
            // deep.
            routerToAction.bindTo { overlay.replaceCurrent(it) }
        }

    // Maps store outputs through toAction and emits only non-null results.
    private fun Flow<Any?>.mapToActions() =
        mapNotNull { out -> (out as AddBankCardOutput).asActionMapper().state as AddBankCardRouter.Configuration? }

    /**
     * Unlike mapToActions, nothing is filtered, and the cast throws if another output type
     * arrives.
     */
    private fun Flow<Any?>.mapBankCardErrors() =
        map { out ->
            (out as CalviTroState.Output).asEndMapper().state as AddBankCardIntent
        }

    private fun Flow<Any?>.mapComponentScope() =
        map { out ->
            (out as ComponentScope.Event).asStartMapper().state as AddBankCardIntent
        }


    private fun observeStoreItems() {
        overlay.childStack.subscribe(lifecycle) { state ->
            when (val child = state.active.instance.rib) {
                is CalviTroState -> {
                    // Forward the child's outputs to the store.
                    bindCompat(child.lifecycle, true) {
                        // Bound to the child's lifecycle, so forwarding stops when that child is
                        // destroyed.
                        child.text().flow().mapBankCardErrors().bindTo { store.accept(it) }
                    }
                }
                is ComponentScope -> {
                    bindCompat(child.lifecycle, true) {
                        child.outputs().mapComponentScope().bindTo { store.accept(it) }
                    }
                }
                else -> Unit
            }
        }
    }

    private fun syncBackCallbackEnabled() {
        backHandler.register(backCallback)
        // subscribe delivers the current stack immediately, so the backCallback's enabled state is set as
        // soon as it is registered.
        overlay.childStack.subscribe(lifecycle) { state ->
            // Back is handled only while a non-empty child is active.
            backCallback.isEnabled = state.active.instance !is AddBankCardComponent.Child.EmptyChild
        }
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeStoreItems()
        syncBackCallbackEnabled()
    }
}
