package app.changephone3

import app.base.BaseComponent
import app.binding.toFlow
import app.cardverify.CardVerifyContract
import app.lifecycle.child.bindLifecycleEvents
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.selriren.phoneupdate.CardPhoneView
import ui.PersonalInfoContract
import changephone.ChangePhoneNumberAction
import changephone.ChangePhoneStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping4.toCardPhoneStateSource
import mapping4.toCardVerifyStateSource
import mapping4.toPersonalInfoStateSource
import mapping4.toScannerStateSource
import mapping4.toStateSource
import rib.RibHost
import jalmetor.ScannerComponent

class TordaRoComponent(
    buildContext: RibHost,
    private val router: ChangePhoneRouter,
    private val store: ChangePhoneStore,
) : BaseComponent(buildContext) {

    // Navigates to every configuration the store emits.
    private fun createStoreBinding() =
        bindCompat(lifecycle) {
            bindFlow(
                StoreStateFlow(store.toFlow()),
                router::pushOrBack,
            )
        }

    /**
     * Adapts store actions to router configurations. It is cold, so each collect starts a fresh
     * collection of the store flow.
     */
    private class StoreStateFlow(
        private val flow: Flow<ChangePhoneNumberAction>,
    ) : Flow<ChangePhoneRouter.ChangePhoneConfiguration> {
        override suspend fun collect(
            collector: FlowCollector<ChangePhoneRouter.ChangePhoneConfiguration>,
        ) {
            flow.collect { action ->
                action.toStateSource().value?.let {
                    collector.emit(it)
                }
            }
        }
    }

    // Forwards the output of each active child into the store while the child lives.
    private fun bindChildStores() {
        // Runs for each lifecycle event of the router stack and binds whichever child is currently
        // active.
        router.stack.bindLifecycleEvents(lifecycle) { event ->
            val componentConfig = event.active.instance
            // Every active stack entry must be a PromotionDetailsOverviewIntent.ChildConfig. Any
            // other type throws ClassCastException here.
            val component = (componentConfig as PromotionDetailsOverviewIntent.ChildConfig).child
            // There is no else branch, so a child of any other type gets no binding and its output
            // never reaches the store.
            when (component) {
                is PersonalInfoContract -> {
                    // The binding follows the child's own lifecycle, not this component's, so it
                    // ends when that child is destroyed.
                    bindCompat(component.lifecycle, true) {
                        bindChildFlow(
                            ChildStoreFlow(component.flowProvider()),
                            store,
                        )
                    }
                }
                is CardPhoneView -> {
                    bindCompat(component.lifecycle, true) {
                        bindChildFlow(
                            ChildStoreFlow2(component.flowProvider()),
                            store,
                        )
                    }
                }
                is CardVerifyContract -> {
                    bindCompat(component.lifecycle, true) {
                        bindChildFlow(
                            ChildStoreFlow3(component.flowProvider()),
                            store,
                        )
                    }
                }
                is ScannerComponent -> {
                    bindCompat(component.lifecycle, true) {
                        bindChildFlow(
                            ChildStoreFlow4(component.flowProvider()),
                            store,
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike StoreStateFlow, there is no filtering: every child event becomes one store intent.
     * The same holds for the three classes below.
     */
    private class ChildStoreFlow(
        private val flow: Flow<PersonalInfoContract.ViewEvent>,
    ) : Flow<ChangePhoneStore.Intent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneStore.Intent>) {
            flow.collect { event ->
                collector.emit(event.toPersonalInfoStateSource().value)
            }
        }
    }

    private class ChildStoreFlow2(
        private val flow: Flow<CardPhoneView.Event>,
    ) : Flow<ChangePhoneStore.Intent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneStore.Intent>) {
            flow.collect { event ->
                collector.emit(event.toCardPhoneStateSource().value)
            }
        }
    }

    private class ChildStoreFlow3(
        private val flow: Flow<CardVerifyContract.Action>,
    ) : Flow<ChangePhoneStore.Intent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneStore.Intent>) {
            flow.collect { event ->
                collector.emit(event.toCardVerifyStateSource().value)
            }
        }
    }

    private class ChildStoreFlow4(
        private val flow: Flow<ScannerComponent.ScannerOutput>,
    ) : Flow<ChangePhoneStore.Intent> {
        override suspend fun collect(collector: FlowCollector<ChangePhoneStore.Intent>) {
            flow.collect { event ->
                collector.emit(event.toScannerStateSource().value)
            }
        }
    }

    override fun onDestroyComponent() {
        createStoreBinding()
        bindChildStores()
    }
}
