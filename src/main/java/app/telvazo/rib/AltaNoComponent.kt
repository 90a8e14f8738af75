/*
 * Turns store labels into navigation and routes output from the child on top of the router's stack
 * back into the store. createBindings maps each label through toStateAdapter to a router
 * configuration and passes it to pushOrBack, bound to this component's lifecycle. observeSelection
 * reacts to every stack change, checks the active entry's parent against three child types, and
 * binds that child's connectorState flow to the store for the child's own lifecycle.
 */
package app.telvazo.rib

import com.arkivanov.decompose.value.subscribe
import app.base.BaseComponent
import app.cardmap.toCommandEvent
import app.cardmap.toDismissEvent
import app.cardmap.toResultEvent
import app.cardmap.toStateAdapter
import app.garvolia.AltaNoIntent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.export.AltaNo
import app.lifecycle.store.bindCompat
import app.garvolia.FlowScope
import app.garvolia.AltaNoResult
import app.loyalty.history2.DetailsNode
import calendar.CalendarComponent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.listing.pushOrBack
import rib.RibHost

class AltaNoComponent(
    buildContext: RibHost,
    private val router: AltaNoRouter,
    private val store: FlowScope,
) : BaseComponent(
    buildContext = buildContext,
) {

    /**
     * Both bindings are made from this override, and label navigation is bound before the stack
     * subscription.
     */
    override fun onDestroyComponent() {
        val context: AltaNoComponent = this
        context.createBindings()
        context.observeSelection()
    }

    // Navigates to every non-null configuration produced by the store.
    private fun createBindings() =
        bindCompat(this.lifecycle) {
            // Labels whose adapted state is null are dropped, while a non-null state that is not a
            // RouterConfig fails the cast.
            this@AltaNoComponent.store.labels
                .mapNotNull { result: AltaNoResult -> result.toStateAdapter().state as AltaNoRouter.RouterConfig? } bindTo router::pushOrBack
        }

    // Forwards the output of each newly active child to the store.
    private fun observeSelection() {
        // A parent that matches none of the three types gets no binding.
        router.router.subscribe(this.lifecycle) { stack ->
            when (val component = stack.active.instance.parent) {
                is CalendarComponent -> {
                    // Only the calendar branch skips null intents; the two branches below use map
                    // with a non-null cast, so a null state throws.
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow()
                            .mapNotNull { (it as CalendarComponent.CalendarIntent).toResultEvent().state as AltaNoIntent? } bindTo this@AltaNoComponent.store
                    }
                }

                is AltaNo -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow()
                            .map { (it as AltaNo.Output).toCommandEvent().state as AltaNoIntent } bindTo this@AltaNoComponent.store
                    }
                }

                is DetailsNode -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow()
                            .map { (it as DetailsNode.Configuration2).toDismissEvent().state as AltaNoIntent } bindTo this@AltaNoComponent.store
                    }
                }
            }
        }
    }
}
