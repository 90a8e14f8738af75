/*
 * Connects a phone-change store with its router in both directions. Store labels are mapped
 * through toStateSource into router configurations and handed to the router's pushOrBack. Whenever
 * the router's active child changes, the child is matched against four contracts. The matching
 * child's connector output, narrowed to that contract's event type, is mapped into intents and
 * sent to the store. Each child binding uses that child's own lifecycle.
 */
package app.changephone3

import app.base.BaseComponent
import app.cardverify.CardVerifyContract
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.selriren.phoneupdate.CardPhoneView
import ui.PersonalInfoContract
import changephone.ChangePhoneNumberAction
import changephone.ChangePhoneNumberIntent
import changephone.ChangePhoneNumberStoreApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import mapping4.toPhoneChangeSource
import mapping4.toCardVerifySource
import mapping4.toPersonalInfoSource
import mapping4.toScannerSource
import mapping4.toStateSource
import rib.RibHost
import jalmetor.ScannerComponent

class TordaRoComponent(
    buildContext: RibHost,
    private val router: ChangePhoneRouter2,
    private val store: ChangePhoneNumberStoreApi,
) : BaseComponent(buildContext) {

    // Navigates to every configuration the store emits.
    private fun createStoreBinding() =
        bindCompat(lifecycle) {
            StoreStateFlow(store.labels) bindTo router::pushOrBack
        }

    /**
     * Cold adapter: each collect starts a fresh collection of the store's labels, so every
     * subscriber sees only labels emitted after it subscribes.
     */
    private class StoreStateFlow(
        private val flow: Flow<ChangePhoneNumberAction>,
    ) : Flow<ChangePhoneRouter2.ChangePhoneConfiguration> {
        override suspend fun collect(
            collector: FlowCollector<ChangePhoneRouter2.ChangePhoneConfiguration>,
        ) {
            flow.collect { action ->
                (action.toStateSource().state as ChangePhoneRouter2.ChangePhoneConfiguration?)?.let {
                    collector.emit(it)
                }
            }
        }
    }

    // Forwards the output of each active child into the store while the child lives.
    private fun bindChildStores() {
        // Runs on every change of the child stack. Only the active (top) child is inspected, so
        // children lower in the stack get no new binding here.
        router.router.subscribe(lifecycle) { event ->
            val component = event.active.instance.getChild()
            // Used as a statement, so a child matching none of the four types is simply left
            // unbound.
            when (component) {
                is PersonalInfoContract -> {
                    bindCompat(component.lifecycle, true) {
                        // filterIsInstance takes its type from the constructor parameter, here
                        // PersonalInfoContract.ViewEvent. Connector values of any other type are
                        // dropped before mapping.
                        ChildStoreFlow(component.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }
                is CardPhoneView -> {
                    bindCompat(component.lifecycle, true) {
                        ChildStoreFlow2(component.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }
                is CardVerifyContract -> {
                    bindCompat(component.lifecycle, true) {
                        ChildStoreFlow3(component.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }
                is ScannerComponent -> {
                    bindCompat(component.lifecycle, true) {
                        ChildStoreFlow4(component.connectorState.flow().filterIsInstance()) bindTo store
                    }
                }
            }
        }
    }

    /**
     * The four child adapters differ only in their input type and mapping function. Each casts the
     * mapped state to a non-null intent, so a null or mismatched state throws instead of being
     * skipped.
     */
    private class ChildStoreFlow(
        private val flow: Flow<PersonalInfoContract.ViewEvent>,
    ) : Flow<ChangePhoneNumberIntent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneNumberIntent>) {
            flow.collect { event ->
                collector.emit(event.toPersonalInfoSource().state as ChangePhoneNumberIntent)
            }
        }
    }

    /**
     * Maps CardPhoneView events through toPhoneChangeSource.
     */
    private class ChildStoreFlow2(
        private val flow: Flow<CardPhoneView.Event>,
    ) : Flow<ChangePhoneNumberIntent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneNumberIntent>) {
            flow.collect { event ->
                collector.emit(event.toPhoneChangeSource().state as ChangePhoneNumberIntent)
            }
        }
    }

    /**
     * Maps card-verify actions through toCardVerifySource.
     */
    private class ChildStoreFlow3(
        private val flow: Flow<CardVerifyContract.Action>,
    ) : Flow<ChangePhoneNumberIntent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneNumberIntent>) {
            flow.collect { event ->
                collector.emit(event.toCardVerifySource().state as ChangePhoneNumberIntent)
            }
        }
    }

    /**
     * Maps scanner output through toScannerSource.
     */
    private class ChildStoreFlow4(
        private val flow: Flow<ScannerComponent.ScannerOutput>,
    ) : Flow<ChangePhoneNumberIntent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneNumberIntent>) {
            flow.collect { event ->
                collector.emit(event.toScannerSource().state as ChangePhoneNumberIntent)
            }
        }
    }

    override fun onDestroyComponent() {
        createStoreBinding()
        bindChildStores()
    }
}
