/*
 * Links a phone input store with a child router in both directions. Store labels become router
 * configurations that replace the top of the stack, and events from the active child are turned
 * into store intents. Two back callbacks are enabled in turn, depending on which child is on top,
 * and each one dispatches its own intent to the store.
 */
package app.contactsupport

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import mapping3.adapt
import mapping3.mapCallEvent
import mapping3.mapWebPageEvent
import app.message.CallRib
import app.phoneverify.CardCreatePhoneInputIntent
import app.phoneverify.ScreenComponent
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class RouterScreenComponent(
    buildContext: RibHost,
    private val routerOverlay: PhoneInputRouter,
    private val store: ScreenComponent,
) : BaseComponent(buildContext) {

    /**
     * A back press while the Rib child is on top sends ClickSubmit to the store.
     */
    private val closeAction = BackCallback { store.accept(CardCreatePhoneInputIntent.ClickSubmit) }

    /**
     * A back press while the web page child is on top sends ClickClose to the store.
     */
    private val retryAction = BackCallback { store.accept(CardCreatePhoneInputIntent.ClickClose) }

    private fun bindRouterStack() =
        bindCompat(lifecycle) {
            // Labels that adapt to no configuration are dropped; the rest replace the current
            // router entry for as long as this component's lifecycle runs.
            store.labels.mapNotNull { it.adapt().state as PhoneInputRouter.Configuration2? } bindTo routerOverlay::replaceCurrent
        }

    private fun observeChildComponent() {
        // Each stack change binds the new active child's events to the store under that child's
        // own lifecycle, so the binding ends when the child is destroyed; other child types get no
        // binding.
        routerOverlay.router.subscribe(lifecycle) { config ->
            when (val content = config.active.instance.rib) {
                is CallRib -> bindCompat(content.lifecycle, true) {
                    content.connectorState.flow().map { (it as CallRib.Event).mapCallEvent().state as CardCreatePhoneInputIntent } bindTo store::accept
                }
                is ComponentScope -> bindCompat(content.lifecycle, true) {
                    content.outputs().map { it.mapWebPageEvent().state as CardCreatePhoneInputIntent } bindTo store::accept
                }
                else -> Unit
            }
        }
    }

    private fun bindNavigationState() {
        backHandler.register(closeAction)
        backHandler.register(retryAction)
        // Each back callback is active only while its matching child is on top of the stack.
        routerOverlay.router.subscribe(lifecycle) { config ->
            closeAction.isEnabled = config.active.instance is PhoneInputComponent.ChildConfig.RibChild
            retryAction.isEnabled = config.active.instance is PhoneInputComponent.ChildConfig.WebPageChild
        }
    }

    /**
     * The three bindings are set up here, in this order.
     */
    override fun onDestroyComponent() {
        bindRouterStack()
        observeChildComponent()
        bindNavigationState()
    }
}
