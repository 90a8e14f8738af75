/*
 * Connects the card-adding store and the navigation stack in both directions: store labels drive
 * navigation, and the active child's outputs are fed back into the store as CardIntent values.
 * Both bindings are set up only when onDestroyComponent runs. The first binding is tied to this
 * component's lifecycle, and a child binding is made again on each child stack change.
 */
package app.router.binding

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.navigation3.AddBankCardComponent
import app.state.mapping3.mapGlobalState
import app.state.mapping3.mapReservationState
import app.state.mapping3.mapStatusState
import cardverification.ChildComponent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.bankcard.add.CardIntent
import feature.bankcard.add.StateStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackRibBinder(
    buildContext: RibHost,
    private val router: ItemBinding,
    private val store: StateStore
) : BaseComponent(buildContext) {

    // Navigates whenever the store state maps to a destination
    private fun createStackBinding() =
        bindCompat(lifecycle) {
            store.labels.mapNotNull {
                // The cast is to a nullable type, so null results are dropped by mapNotNull, while
                // a non-null value of another type throws.
                it.mapGlobalState().state as ReservationUiModel.Content?
            } bindTo router::pushOrBack
        }

    // Feeds the active child's output into the store for as long as that child lives
    private fun bindChildStates() {
        router.childStack.subscribe(lifecycle) {
            val childComponent = it.active.instance.component
            // Children of any other type get no binding.
            if (childComponent is ChildComponent) {
                bindCompat(childComponent.lifecycle, true) {
                    // Each router emission must be a StatusState, or the cast throws.
                    childComponent.getRouter().flow().map {
                        (it as ChildComponent.StatusState).mapStatusState().state as CardIntent
                    } bindTo store
                }
            } else if (childComponent is AddBankCardComponent) {
                bindCompat(childComponent.lifecycle, true) {
                    childComponent.connectorState.flow().map {
                        (it as AddBankCardComponent.Input).mapReservationState().state as CardIntent
                    } bindTo store
                }
            }
        }
    }

    override fun onDestroyComponent() {
        createStackBinding()
        bindChildStates()
    }
}
