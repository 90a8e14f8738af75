/*
 * Connects a loyalty card recovery store and a router in both directions. Each store state goes
 * through toCardEffect to become a router configuration, which is handed to pushOrBack. When the
 * router changes, the active child rib's connector state is filtered by type, turned into a store
 * intent and sent back into the store. The router binding is scoped to this component's lifecycle,
 * and each child binding to that child's lifecycle. The private Flow and FlowCollector pairs act
 * as hand-written map operators: each Flow collects its upstream through a collector that converts
 * each value and emits it downstream.
 */
package app.draverio

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.aldatia.AldaTiaView
import app.verification.FormView
import app.mapping8.toCardEffect
import app.mapping8.toCodeEffect
import app.mapping8.toOtpEffect
import app.mapping8.toPhoneEffect
import app.listing.pushOrBack
import lormevik.AldaTiaInteractor
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import loyaltycard.recovery.LoyaltyCardRecoveryIntent
import loyaltycard.recovery.LoyaltyCardRecoveryState
import loyaltycard.recovery.LoyaltyCardRecoveryStore
import rib.RibHost

class RouterComponent(
    buildContext: RibHost,
    private val router: DraveRioRouter,
    private val store: LoyaltyCardRecoveryStore,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouter()
        observeChildren()
    }

    private fun bindRouter() {
        bindCompat(lifecycle) {
            // ChildStateFlow converts each store state to a Configuration and drops states that
            // have none, so only states that carry a configuration reach pushOrBack.
            ChildStateFlow(store.states) bindTo router::pushOrBack
        }
    }

    private fun observeChildren() {
        // Runs on every router state change while the lifecycle is active. The type of the active
        // child's rib decides which mapper feeds the store, and rib types not matched below get no
        // binding.
        router.router.subscribe(lifecycle) {
            when (val childRib = it.active.instance.rib) {
                is AldaTiaView -> {
                    bindCompat(childRib.lifecycle, true) {
                        // filterIsInstance takes its type argument from the AldaTiaEventFlow
                        // parameter, so only AldaTiaState values from the connector flow reach the
                        // store.
                        AldaTiaEventFlow(childRib.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }

                is FormView -> {
                    bindCompat(childRib.lifecycle, true) {
                        FormEventFlow(childRib.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }

                is AldaTiaInteractor -> {
                    bindCompat(childRib.lifecycle, true) {
                        InteractorEventFlow(childRib.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }

            }
        }
    }

    /**
     * Maps store states to router configurations, skipping states without one.
     */
    private class ChildStateFlow(val flow: Flow<LoyaltyCardRecoveryState>) :
        Flow<DraveRioRouter.Configuration> {
        override suspend fun collect(
            collector: FlowCollector<DraveRioRouter.Configuration>,
        ) {
            // Collection is cold: the store states are collected only when a downstream collector
            // calls collect, and each call creates its own ChildStateCollector.
            flow.collect(
                ChildStateCollector(collector)
            )
        }
    }

    private class ChildStateCollector(
        private val downstream: FlowCollector<DraveRioRouter.Configuration>,
    ) : FlowCollector<LoyaltyCardRecoveryState> {
        override suspend fun emit(value: LoyaltyCardRecoveryState) {
            // A null mapped state makes the elvis return skip the emit, so nothing is sent
            // downstream. A non-null state that is not a Configuration still fails the cast and
            // throws.
            downstream.emit(value.toCardEffect().state as DraveRioRouter.Configuration? ?: return)
        }
    }

    /**
     * Child Rib Event Mapper Flow
     */
    private class AldaTiaEventFlow(private val upstream: Flow<AldaTiaView.AldaTiaState>) :
        Flow<LoyaltyCardRecoveryIntent> {
        override suspend fun collect(collector: FlowCollector<LoyaltyCardRecoveryIntent>) {
            upstream.collect(
                AldaTiaEventCollector(collector)
            )
        }
    }

    /**
     * Child Rib Event Mapper Emitter
     */
    private class AldaTiaEventCollector(
        private val downstream: FlowCollector<LoyaltyCardRecoveryIntent>,
    ) : FlowCollector<AldaTiaView.AldaTiaState> {
        override suspend fun emit(value: AldaTiaView.AldaTiaState) {
            // This cast is non-nullable, unlike the router mapping. A mapped state that is null or
            // not an intent throws and ends this child's collection.
            downstream.emit(value.toPhoneEffect().state as LoyaltyCardRecoveryIntent)
        }
    }

    /**
     * Child Rib Event Mapper Flow
     */
    private class FormEventFlow(private val upstream: Flow<FormView.FormAction>) :
        Flow<LoyaltyCardRecoveryIntent> {
        override suspend fun collect(collector: FlowCollector<LoyaltyCardRecoveryIntent>) {
            upstream.collect(
                FormEventCollector(collector)
            )
        }
    }

    /**
     * Child Rib Event Mapper Emitter
     */
    private class FormEventCollector(
        private val downstream: FlowCollector<LoyaltyCardRecoveryIntent>,
    ) : FlowCollector<FormView.FormAction> {
        override suspend fun emit(value: FormView.FormAction) {
            // Uses the same non-nullable cast as the phone mapper, so toCodeEffect must yield an
            // intent for every FormAction.
            downstream.emit(value.toCodeEffect().state as LoyaltyCardRecoveryIntent)
        }
    }

    /**
     * Child Rib Event Mapper Flow
     */
    private class InteractorEventFlow(private val upstream: Flow<AldaTiaInteractor.OtpAction>) :
        Flow<LoyaltyCardRecoveryIntent> {
        override suspend fun collect(collector: FlowCollector<LoyaltyCardRecoveryIntent>) {
            upstream.collect(
                InteractorEventCollector(collector)
            )
        }
    }

    /**
     * Child Rib Event Mapper Emitter
     */
    private class InteractorEventCollector(
        private val downstream: FlowCollector<LoyaltyCardRecoveryIntent>,
    ) : FlowCollector<AldaTiaInteractor.OtpAction> {
        override suspend fun emit(value: AldaTiaInteractor.OtpAction) {
            // Also a non-nullable cast: each OtpAction must map to an intent, or the emit throws.
            downstream.emit(value.toOtpEffect().state as LoyaltyCardRecoveryIntent)
        }
    }

}
