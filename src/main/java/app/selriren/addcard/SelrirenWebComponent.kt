/*
 * Connects the pin-code creation store to SelrirenRouter in the same way the card intro component
 * wires its router. Store labels that map to a SelrirenConfig replace the top of the stack.
 * Outputs of an active ComponentScope child go back into the store as intents. A back press sends
 * AddCardClicked, except while the no-op intro child is on top.
 */
package app.selriren.addcard

import app.base.BaseComponent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.bindCompat
import app.mvi.mappers.mapDone
import app.mvi.mappers.mapToProgress
import app.webpage2.ComponentScope
import app.selriren.addcard2.MelneVexCardIntroIntent
import app.selriren.addcard2.PinCodeCreationFeatureApi
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class SelrirenWebComponent(
    buildContext: RibHost,
    private val router: SelrirenRouter,
    private val store: PinCodeCreationFeatureApi
) : BaseComponent(buildContext) {

    /**
     * Priority 1 places this callback ahead of callbacks registered with the default priority of
     * 0.
     */
    private val stateHolder =
        BackCallback(priority = 1) { store.accept(MelneVexCardIntroIntent.AddCardClicked) }

    override fun onDestroyComponent() {
        bindCompat(lifecycle) {
            // Labels whose mapped state is null are dropped, so only real configs replace the
            // current entry.
            store.labels.mapNotNull { it.mapToProgress().state as SelrirenRouter.SelrirenConfig? } bindTo router::replaceCurrent
        }

        // Forwards the effects of an active web page child to the store while it lives.
        router.router.subscribe(lifecycle) { stack ->
            val rib = stack.active.instance.rib
            if (rib is ComponentScope) {
                // The binding follows the web child's lifecycle, so each new web child gets a
                // fresh binding and old ones end with their child.
                bindCompat(rib.lifecycle, true) {
                    rib.outputs().map { it.mapDone().state as MelneVexCardIntroIntent } bindTo store
                }
            }
        }

        backHandler.register(stateHolder)
        // The callback is disabled on the intro child, so back there is left to other handlers.
        router.router.subscribe(lifecycle) { stack ->
            stateHolder.isEnabled =
                stack.active.instance !is SelrirenAddCardRib.SelrirenAddCardRouteChild.SelrirenNoopRouteChild
        }
    }
}
