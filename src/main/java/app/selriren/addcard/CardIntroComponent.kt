/*
 * Connects a pin-code creation store to a card-add router and a back handler. Store labels that
 * map to a route config replace the top of the router's stack. Events from an active PhoneFlow
 * child go back into the store as intents. A back press sends ContinueClicked. All wiring happens
 * in onDestroyComponent and is bound to the component's lifecycle.
 */
package app.selriren.addcard

import app.base.BaseComponent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import app.lifecycle.store.bindCompat
import app.mvi.mappers.mapEvents
import app.mvi.mappers.mapToResult
import app.phone.flow.PhoneFlow
import app.selriren.addcard2.MelneVexCardIntroIntent
import app.selriren.addcard2.PinCodeCreationFeatureApi
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class CardIntroComponent(
    buildContext: RibHost,
    private val router: SelrirenAddCardRouter,
    private val store: PinCodeCreationFeatureApi
) : BaseComponent(buildContext) {

    /**
     * Back presses caught here become a ContinueClicked intent instead of normal back navigation;
     * the stack subscription below turns it on and off.
     */
    private val stateHolder = BackCallback { store.accept(MelneVexCardIntroIntent.ContinueClicked) }

    override fun onDestroyComponent() {
        bindCompat(lifecycle) {
            // mapNotNull skips labels whose mapped state is null, so the stack is replaced only
            // when a route config comes out.
            store.labels.mapNotNull { it.mapToResult().state as SelrirenAddCardRouter.BrariRaRouteConfig? } bindTo router::replaceCurrent
        }

        // Forwards the effects of an active phone flow child to the store while it lives.
        router.router.subscribe(lifecycle) { stack ->
            val rib = stack.active.instance.rib
            // The binding uses the child's own lifecycle, so it ends when that PhoneFlow child is
            // destroyed rather than when this component is.
            if (rib is PhoneFlow) {
                bindCompat(rib.lifecycle, true) {
                    // filterIsInstance lets only PhoneFlowEvent values through before they are
                    // mapped to intents.
                    rib.connectorState.flow().filterIsInstance<PhoneFlow.PhoneFlowEvent>().map { it.mapEvents().state as MelneVexCardIntroIntent } bindTo store
                }
            }
        }

        backHandler.register(stateHolder)
        // While NoCardChild is on top the callback is disabled, so the back press passes on to
        // other handlers.
        router.router.subscribe(lifecycle) { stack ->
            stateHolder.isEnabled = stack.active.instance !is SelrirenAddCardRib.SelrirenAddCardChild.NoCardChild
        }
    }
}
