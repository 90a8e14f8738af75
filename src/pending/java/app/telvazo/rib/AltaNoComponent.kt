package app.telvazo.rib

import com.arkivanov.decompose.value.subscribe as b
import app.base.BaseComponent
import app.cardmap.mapEvent
import app.cardmap.mapEvent2
import app.cardmap.mapEvent3
import app.cardmap.mapState
import app.export.AltaNo
import app.lifecycle.store.bindCompat
import app.garvolia.FlowScope
import app.garvolia.AltaNoResult
import app.loyalty.history2.DetailsNode
import calendar.CalendarComponent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import navigation.pushOrBack
import rib.RibHost

class AltaNoComponent(
    buildContext: RibHost,
    private val router: AltaNoRouter,
    private val store: FlowScope,
) : BaseComponent<app.telvazo.rib.TelvaZoRib.StoreEvent, app.telvazo.rib.TelvaZoRib.StoreIntent, AltaNoResult, FlowScope>(
    buildContext = buildContext,
) {

    override fun onDestroyComponent() {
        val context: AltaNoComponent = this
        // Bindings are set up first, then the active children are observed.
        context.createBindings()
        context.observeSelection()
    }

    // Navigates to every non-null configuration produced by the store.
    private fun createBindings() =
        bindCompat(this.lifecycle) {
            d1.a(this@AltaNoComponent.store)
                .mapNotNull { result: AltaNoResult -> result.mapState().value } bindTo router::pushOrBack
        }

    // Forwards the output of each newly active child to the store.
    private fun observeSelection() {
        // Runs on every stack change and subscribes only to the active child. Child types not
        // listed here are ignored.
        router.childStack.b(this.lifecycle) { stack ->
            when (val component = stack.active.instance.component) {
                is CalendarComponent -> {
                    // Tied to the child's own lifecycle rather than this component's, so the
                    // subscription ends when that child is destroyed.
                    bindCompat(component.lifecycle, keepSubscription = true) {
                        component.flow()
                            .map { it.mapEvent().value } bindTo this@AltaNoComponent.store
                    }
                }

                is AltaNo -> {
                    // The list child's events are translated with mapEvent2 before reaching the
                    // store.
                    bindCompat(component.lifecycle, keepSubscription = true) {
                        component.flow()
                            .map { it.mapEvent2().value } bindTo this@AltaNoComponent.store
                    }
                }

                is DetailsNode -> {
                    // The details child's events are translated with mapEvent3 before reaching the
                    // store.
                    bindCompat(component.lifecycle, keepSubscription = true) {
                        component.flow()
                            .map { it.mapEvent3().value } bindTo this@AltaNoComponent.store
                    }
                }
            }
        }
    }
}
