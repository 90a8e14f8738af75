/*
 * Connects a phone input store and a child router in both directions: store labels become router
 * configurations that replace the current child, and the active child's states or outputs become
 * intents sent back to the store. A back callback sends a reset intent to the store.
 * onDestroyComponent runs the setup by calling bindStore, observeChildren and syncBusy in that
 * order.
 */
package app.authphone

import app.base.BaseComponent
import app.convert.toIntentResult
import app.convert.toLocaleEventState
import app.convert.toPresenterCommandState
import app.convert.toCommandState
import app.history3.PresenterView
import app.history3.states
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import phoneinput.PhoneInputIntent
import phoneinput.PhoneInputStore
import promotion.details.locale.LocalePromotionDetailsView
import promotion.details.locale.states
import rib.RibHost
import state.value
import app.webpage2.ComponentScope

class RouterComponent(
    buildContext: RibHost,
    private val routerOverlay: AuthPhoneInputRouter,
    private val store: PhoneInputStore
) : BaseComponent(buildContext) {

    /**
     * Created once and registered in syncBusy; router stack changes toggle its enabled flag.
     */
    private val backCallback: BackCallback = BackCallback {
        store.accept(PhoneInputIntent.ResetIntent)
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // A label whose converted value is null is dropped by mapNotNull; a non-null value of
        // another type throws at the cast.
        store.labels
            .mapNotNull { it.toIntentResult().value() as AuthPhoneInputRouter.Configuration? }
            .bindTo(routerOverlay::replaceCurrent)
    }

    private fun observeChildren() {
        // Runs on every stack change and binds only the active child, using that child's
        // lifecycle; child types not listed here are ignored.
        routerOverlay.router.subscribe(lifecycle) { stack ->
            when (val target = stack.active.instance.rib) {
                is PresenterView -> bindCompat(target.lifecycle, true) {
                    // Each converted value is cast to PhoneInputIntent, so a value of another type
                    // throws instead of being skipped as on the label path.
                    target.states()
                        .map { state -> state.toPresenterCommandState().value() as PhoneInputIntent }
                        .bindTo(store::accept)
                }
                is LocalePromotionDetailsView -> bindCompat(target.lifecycle, true) {
                    target.states()
                        .map { event -> event.toLocaleEventState().value() as PhoneInputIntent }
                        .bindTo(store::accept)
                }
                is ComponentScope -> bindCompat(target.lifecycle, true) {
                    target.outputs()
                        .map { output -> output.toCommandState().value() as PhoneInputIntent }
                        .bindTo(store::accept)
                }
                else -> Unit
            }
        }
    }

    private fun syncBusy() {
        backHandler.register(backCallback)
        // Back presses reach the store only while a non-empty child is shown
        routerOverlay.router.subscribe(lifecycle) { stack ->
            backCallback.isEnabled = stack.active.instance !is AuthPhoneInput.Target.EmptyTarget
        }
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChildren()

        syncBusy()
    }

}
