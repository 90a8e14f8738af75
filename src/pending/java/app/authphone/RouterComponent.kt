package app.authphone

import app.base.BaseComponent
import app.convert.toIntentResult
import app.convert.toLocaleState
import app.convert.toPresenterState
import app.convert.toRibChildState
import app.history3.PresenterView
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.observe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import phoneinput.PhoneInputIntent
import phoneinput.PhoneInputStore
import promotion.details.locale.LocalePromotionDetailsView
import rib.RibHost
import ribchild.RibChildComponent

class RouterComponent(
    buildContext: RibHost,
    private val routerOverlay: AuthPhoneInputRouter,
    private val store: PhoneInputStore
) : BaseComponent(buildContext) {

    /**
     * Back presses send a reset to the store instead of popping the router stack.
     */
    private val gate: BackCallback = BackCallback {
        store.accept(PhoneInputIntent.ResetIntent)
    }

    /**
     * Labels whose conversion yields null are dropped. Each remaining result replaces the top
     * stack entry instead of pushing one, so the stack depth does not grow.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels
            .mapNotNull { toIntentResult(it).value() }
            .bindTo(routerOverlay::replaceCurrent)
    }

    private fun observeChildren() {
        // This runs again on every stack change. Each binding is tied to the active child's own
        // lifecycle, so it ends when that child is destroyed.
        routerOverlay.stack.observe(lifecycle) { stack ->
            when (val target = stack.active.instance.target) {
                is PresenterView -> bindCompat(target.lifecycle, true) {
                    target.states()
                        .map { state -> toPresenterState(state).value() }
                        .bindTo(store::accept)
                }
                is LocalePromotionDetailsView -> bindCompat(target.lifecycle, true) {
                    target.states()
                        .map { event -> toLocaleState(event).value() }
                        .bindTo(store::accept)
                }
                is RibChildComponent -> bindCompat(target.lifecycle, true) {
                    target.states()
                        .map { output -> toRibChildState(output).value() }
                        .bindTo(store::accept)
                }
                else -> Unit
            }
        }
    }

    private fun syncBusy() {
        // The callback is registered only once. The observer below only toggles whether it is
        // enabled.
        backHandler.register(gate)
        // Back presses reach the store only while a non-empty child is shown
        routerOverlay.stack.observe(lifecycle) { stack ->
            gate.isEnabled = stack.active.instance !is AuthPhoneInput.Target.EmptyTarget
        }
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChildren()

        syncBusy()
    }

}
