/*
 * Connects PayHistoryMainStore and HistoryRouter in both directions. Store labels are converted to
 * router configurations and passed to pushOrBack. Outputs from an active CalendarComponent or
 * PhoneInputView are converted to PayHistoryIntent and fed into the store. Both bindings are
 * started from onDestroyComponent.
 */
package app.router.component

import app.base.BaseComponent
import app.loyalty.phone.PhoneInputView
import app.paymenthistory.PayHistoryIntent
import app.paymenthistory.PayHistoryMainStore
import app.lifecycle.store.bindCompat
import calendar.CalendarComponent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import converters2.calendarIntentToState
import converters2.payHistoryEffectToState
import converters2.phoneInputActionToState
import app.listing.pushOrBack
import rib.RibHost

internal class RouterComponent(
    buildContext: RibHost,
    private val router: HistoryRouter,
    private val store: PayHistoryMainStore,
): BaseComponent(buildContext) {
    /**
     * A converted state that is non-null but not a RouterConfiguration throws ClassCastException
     * instead of being skipped.
     */
    private fun bindStoreState() =
        bindCompat(lifecycle) {
            // Labels without a target configuration are skipped.
            store.labels.mapNotNull { it.payHistoryEffectToState().state as HistoryRouter.RouterConfiguration? } bindTo router::pushOrBack
        }

    private fun observeNavigation() {
        // Runs on each change of the router value. Only the active child's component is inspected,
        // and any other component type is ignored.
        router.router.subscribe(lifecycle) {
            val component = it.active.instance.component
            if (component is CalendarComponent) {
                component.apply {
                    bindCompat(lifecycle, true) {
                        // Only CalendarIntent outputs pass the filter. A converted state that is
                        // not a PayHistoryIntent throws at the cast.
                        val flow = connectorState.flow().filterIsInstance<CalendarComponent.CalendarIntent>().map { output -> output.calendarIntentToState().state as PayHistoryIntent }
                        flow bindTo store
                    }
                }
            } else if (component is PhoneInputView) {
                component.apply {
                    bindCompat(lifecycle, true) {
                        // Same pattern for PhoneInputAction outputs: only those pass the filter,
                        // and a converted state that is not a PayHistoryIntent throws at the cast.
                        val flow = connectorState.flow().filterIsInstance<PhoneInputView.PhoneInputAction>().map { output -> output.phoneInputActionToState().state as PayHistoryIntent }
                        flow bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindStoreState()
        observeNavigation()
    }
}
