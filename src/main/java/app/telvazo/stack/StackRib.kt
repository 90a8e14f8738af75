/*
 * Links a phone-input store and a child router in both directions. Store labels replace the
 * current child, and outputs of the active child, when it is a ComponentScope, flow back into the
 * store. A back callback sends a confirm intent to the store and is enabled only while the active
 * child is not the empty one.
 */
package app.telvazo.stack

import app.melnevex.phone.PhoneInputIntent
import app.melnevex.phone.PhoneInputFeature
import app.base.BaseComponent
import app.flow.mapper2.toResult
import app.flow.mapper2.toStep
import app.lifecycle.store.bindCompat
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackRib(
    buildContext: RibHost,
    private val router: SelrirenRouter,
    private val store: PhoneInputFeature,
) : BaseComponent(buildContext) {

    // Back press is handled by the store while a non-empty child is shown
    private val stateHolder = BackCallback { store.accept(PhoneInputIntent.ConfirmIntent) }

    override fun onDestroyComponent() {
        bindStore()
        observeRouter()
        observeLoading()
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // replaceCurrent swaps the top configuration instead of pushing, so the stack does not
        // grow with each label, and null results are skipped.
        store.labels.mapNotNull { it.toResult().map() } bindTo router::replaceCurrent
    }

    private fun observeRouter() {
        router.router.subscribe(lifecycle) { stack ->
            val scope = stack.active.instance.rib
            // Children that are not a ComponentScope send nothing to the store, and the binding
            // follows the child's own lifecycle rather than this component's.
            if (scope is ComponentScope) {
                bindCompat(scope.lifecycle, true) {
                    scope.outputs().map { it.toStep().map() } bindTo store
                }
            }
        }
    }

    private fun observeLoading() {
        backHandler.register(stateHolder)
        router.router.subscribe(lifecycle) { stack ->
            stateHolder.isEnabled = stack.active.instance !is PhoneInputComponent.Child.Empty
        }
    }
}
