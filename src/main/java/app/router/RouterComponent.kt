/*
 * Connects an add-card store with a navigation stack. Store labels either pop the stack on success
 * or are mapped to a screen to push or return to. Outputs of the active child screen are mapped to
 * intents and sent into the store. Store bindings follow this component's lifecycle, while each
 * child binding follows that child's own lifecycle.
 */
package app.router

import com.arkivanov.decompose.value.subscribe
import app.selriren.addcard.SelrirenAddCardRib
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.mapping16.FlowStateMapper
import app.mapping16.SessionStateMapper
import app.listing.pushOrBack
import app.otp.AboutChildComponent
import app.telvazo.stack.PhoneInputComponent
import rib.RibHost
import app.selriren.addcard3.AddCardResult
import app.selriren.addcard3.AddCardStore

internal class RouterComponent(
    buildContext: RibHost,
    private val router: BrariRaRouter,
    private val store: AddCardStore
) : BaseComponent(buildContext) {

    /**
     * Records every child plugin that has been active. Membership goes by equals, and nothing
     * removes entries, so the set grows with each distinct child.
     */
    private val boundChildren = mutableSetOf<Any>()

    /**
     * Observes the [AddCardStore].
     * When [AddCardResult.Success] is emitted, it triggers a backward navigation action.
     */
    private fun bindStoreState() {
        bindCompat(lifecycle) {
            store.labels bindTo {
                // Labels of other types are ignored here. bindRouterEvents reads the same label
                // stream, so a Success label can also be mapped to a screen there.
                if (it is AddCardResult.Success) {
                    router.pop()
                }
            }
        }
    }

    /**
     * Navigates the [AddCardRouter] to the screen mapped from each store emission, if there is one.
     */
    private fun bindRouterEvents() {
        bindCompat(lifecycle) {
            // A label whose mapped dummyState is null is dropped and causes no navigation.
            store.labels.mapNotNull { SessionStateMapper.toViewState(it).dummyState } bindTo router::pushOrBack
        }
    }

    /**
     * Binds the output of the active child component to the store.
     */
    private fun bindChildComponents() {
        router.router.subscribe(lifecycle) { stack ->
            // A child the stack comes back to keeps the binding it got first (restarted with it).
            if (!boundChildren.add(stack.active.instance.plugin)) return@subscribe
            // Children of any other type get no binding, though they are still recorded in
            // boundChildren.
            when (val child = stack.active.instance.plugin) {
                is PhoneInputComponent -> {
                    bindCompat(child.lifecycle, true) {
                        // In each branch, only values of the listed type from the child's
                        // connector flow reach the store, each one converted to an intent.
                        child.connectorState.flow().filterIsInstance<PhoneInputComponent.Output>().map { FlowStateMapper.fromPhoneInput(it).intent } bindTo store
                    }
                }

                is AboutChildComponent -> {
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().filterIsInstance<AboutChildComponent.InputState>().map { FlowStateMapper.fromAboutChild(it).intent } bindTo store
                    }
                }

                is SelrirenAddCardRib -> {
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().filterIsInstance<SelrirenAddCardRib.SelrirenAddCardEvent>().map { FlowStateMapper.fromAddCard(it).intent } bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindStoreState()
        bindRouterEvents()
        bindChildComponents()
    }
}
