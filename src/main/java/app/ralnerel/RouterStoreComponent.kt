package app.ralnerel

import app.loyalty.addcard.CardAddRib
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.changephone3.ChangePhoneRouter as ChangePhoneRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels as states
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.draverio.DraveRioRib
import app.melritix.LoyaltyCardIntent
import app.melritix.LoyaltyCardStore
import app.mapping6.mapCardAddState
import app.mapping6.mapChangePhoneOutput
import app.mapping6.mapOtpState
import app.mapping6.mapPersonalDataOutput
import app.mapping6.mapRecoveryConfiguration
import app.mapping6.mapScannerOutput
import app.mapping6.toStateResult
import app.listing.pushOrBack
import app.otp3.OtpContract as OtpRib
import app.di.factories.PersonalDataView as PersonalDataScreenRib
import rib.RibHost
import jalmetor.ScannerComponent

internal class RouterStoreComponent(
    buildContext: RibHost,
    private val router: NorviTecRouter,
    private val store: LoyaltyCardStore,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindStackState()
        observeActiveChild()
    }

    // Store states that resolve to a screen config drive the navigation stack
    private fun bindStackState() =
        bindCompat(lifecycle) {
            // States whose mapped result is null are dropped here, so they never reach the router
            // and leave the stack unchanged.
            store.states.mapNotNull {
                it.toStateResult().state as NorviTecRouter.Configuration?
            } bindTo router::pushOrBack
        }

    // Each active child forwards its mapped output into the store for the child's lifetime
    private fun observeActiveChild() {
        // The listener runs again on every stack change. Only the active child is matched, and a
        // child of any type not listed sends nothing to the store.
        router.router.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.getParent()) {
                is CardAddRib -> {
                    // Scoped to the child's own lifecycle rather than this component's, so the
                    // forwarding ends when that child is destroyed even while this component lives
                    // on.
                    bindCompat(component.lifecycle, true) {
                        // Uses map rather than mapNotNull, so every mapped output is passed to the
                        // store unfiltered. The same pattern repeats for each child type below.
                        component.connectorState.flow().filterIsInstance<CardAddRib.CardAddState>()
                            .map { output ->
                                output.mapCardAddState().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }

                is OtpRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<OtpRib.State>()
                            .map { output ->
                                output.mapOtpState().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is ChangePhoneRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<ChangePhoneRib.ChildOutput>()
                            .map { output ->
                                output.mapChangePhoneOutput().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is DraveRioRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<DraveRioRib.RouterConfiguration>()
                            .map { output ->
                                output.mapRecoveryConfiguration().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is PersonalDataScreenRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<PersonalDataScreenRib.Output>()
                            .map { output ->
                                output.mapPersonalDataOutput().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is ScannerComponent -> {
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<ScannerComponent.ScannerOutput>()
                            .map { output ->
                                output.mapScannerOutput().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
            }
        }
    }
}
