/*
 * Connects a loyalty card store and a router in both directions. Store labels that map to a screen
 * configuration are pushed onto or popped off the router's stack. The output of whichever child is
 * active is mapped into store intents. Both bindings are set up when onDestroyComponent runs.
 * Label binding is tied to this component's lifecycle, and each output binding is tied to its
 * child's lifecycle. Functions from the mapping package convert each value, and their state result
 * is cast to the type the other side expects.
 */
package app.ralnerel

import app.loyalty.addcard.CardAddRib
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.changephone3.ChangePhoneRouter
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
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
import app.otp3.OtpContract
import app.di.factories.PersonalDataView
import rib.RibHost
import jalmetor.ScannerComponent

/**
 * Holds the router and store shared by both bindings; buildContext only goes to BaseComponent.
 */
internal class RouterStoreComponent(
    buildContext: RibHost,
    private val router: NorviTecRouter,
    private val store: LoyaltyCardStore,
) : BaseComponent(buildContext) {

    /**
     * Sets up both bindings, label-to-stack first, then child-to-store.
     */
    override fun onDestroyComponent() {
        bindStackState()
        observeActiveChild()
    }

    // Store labels that resolve to a screen config drive the navigation stack
    private fun bindStackState() =
        bindCompat(lifecycle) {
            // mapNotNull drops labels whose mapped state is null, so they cause no navigation; a
            // non-null state of another type fails the cast.
            store.labels.mapNotNull {
                it.toStateResult().state as NorviTecRouter.Configuration?
            } bindTo router::pushOrBack
        }

    // Each active child forwards its mapped output into the store for the child's lifetime
    private fun observeActiveChild() {
        // The callback runs on each stack change and binds the active child then; types not
        // matched below get no binding.
        router.router.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.getParent()) {
                is CardAddRib -> {
                    // Only CardAddState emissions pass the filter; the mapped state must be a
                    // LoyaltyCardIntent, since the non-null cast throws on null or any other type.
                    bindCompat(component.lifecycle, true) {
                        component.connectorState.flow().filterIsInstance<CardAddRib.CardAddState>()
                            .map { output ->
                                output.mapCardAddState().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }

                is OtpContract -> {
                    bindCompat(component.lifecycle, true) {
                        // Same pattern for OTP state: filter, map, cast to an intent, then send it
                        // to the store.
                        component.connectorState.flow().filterIsInstance<OtpContract.State>()
                            .map { output ->
                                output.mapOtpState().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is ChangePhoneRouter -> {
                    bindCompat(component.lifecycle, true) {
                        // Only ChildOutput values of the phone-change child are forwarded.
                        component.connectorState.flow().filterIsInstance<ChangePhoneRouter.ChildOutput>()
                            .map { output ->
                                output.mapChangePhoneOutput().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is DraveRioRib -> {
                    bindCompat(component.lifecycle, true) {
                        // RouterConfiguration values are mapped through the recovery mapping
                        // before reaching the store.
                        component.connectorState.flow().filterIsInstance<DraveRioRib.RouterConfiguration>()
                            .map { output ->
                                output.mapRecoveryConfiguration().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is PersonalDataView -> {
                    bindCompat(component.lifecycle, true) {
                        // Only Output values of the personal data view are forwarded.
                        component.connectorState.flow().filterIsInstance<PersonalDataView.Output>()
                            .map { output ->
                                output.mapPersonalDataOutput().state as LoyaltyCardIntent
                            } bindTo store
                    }
                }
                is ScannerComponent -> {
                    bindCompat(component.lifecycle, true) {
                        // Only ScannerOutput values reach the store as intents.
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
