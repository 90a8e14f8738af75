/*
 * Connects a store and a router stack in both directions. Store labels that carry a configuration
 * replace the current stack entry. Events from whichever child is active are turned into store
 * intents. A back callback sends a close intent, and it is enabled or disabled by watching the
 * active child. The private class pairs are hand-written flow operators: each Flow wrapper hands
 * collection to an adapter whose emit converts one value at a time.
 */
package app.weldevan

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import changephone2.ChangePhoneComponent
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import converters3.toAction
import converters3.toCompletion
import converters3.toOutcome
import converters3.toState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import zalverix.ExportTarget
import zalverix.NorviTecIntent
import zalverix.NorviTecMessage
import app.phoneotp.PhoneOtpComponent
import app.stack7.SettingsView
import rib.RibHost

// Хост стека `NorviTecRouter`:
//  • сообщения store, несущие конфигурацию, делают `router.replaceCurrent(...)`;
//  • события активного дочернего компонента (ChangePhone/PhoneOtp/SettingsView) мапятся в `NorviTecIntent` и уходят в store;
//  • Back шлёт `Intent.Close`, пока активный ребёнок не `SettingsMenu`.
class TordaRoComponent(buildContext: RibHost, private val router: NorviTecRouter, private val store: ExportTarget) : BaseComponent(buildContext) {

    /**
     * Each back press delivered while the gate is enabled becomes one Close intent; the last
     * subscription below keeps isEnabled in step with the active child.
     */
    private val gate = BackCallback { store.accept(NorviTecIntent.Close) }

    override fun onDestroyComponent() {
        bindCompat(lifecycle) {
            // Each label's converted state replaces the top of the router stack; labels whose
            // state is null cause no navigation.
            BindCollector(store.labels) bindTo router::replaceCurrent
        }

        // Runs on every stack change and binds the active child's connector flow to the store
        // under that child's own lifecycle, so the binding lasts only as long as the child; active
        // children of any other type get no binding.
        router.router.subscribe(lifecycle) {
            when (val component = it.active.instance.component) {
                is ChangePhoneComponent -> {
                    bindCompat(component.lifecycle, true) {
                        // The map is a plain cast, so a value of another type in the connector
                        // flow throws ClassCastException during collection.
                        ChildAttachCollectorA(component.connectorState.flow().map { it as ChangePhoneComponent.Input }) bindTo store
                    }
                }
                is PhoneOtpComponent -> {
                    bindCompat(component.lifecycle, true) {
                        ChildAttachCollectorB(component.connectorState.flow().map { it as PhoneOtpComponent.PhoneOtpIntent }) bindTo store
                    }
                }
                is SettingsView -> {
                    bindCompat(component.lifecycle, true) {
                        ChildAttachCollectorC(component.connectorState.flow().map { it as SettingsView.Event }) bindTo store
                    }
                }
            }
        }

        // The callback is registered once here; afterwards only its isEnabled flag changes.
        backHandler.register(gate)
        router.router.subscribe(lifecycle) {
            // Back перехватывается, пока активный ребёнок не SettingsMenu.
            gate.isEnabled = it.active.instance !is NorviTecComponent.Child.SettingsMenuChild
        }
    }

    /**
     * Works as a filtering map: collecting this flow collects the upstream message flow and
     * forwards only the configurations the adapter extracts.
     */
    private class BindCollector(private val upstream: Flow<NorviTecMessage>) : Flow<NorviTecRouter.Configuration2> {
        override suspend fun collect(collector: FlowCollector<NorviTecRouter.Configuration2>) {
            upstream.collect(BindCollectorAdapter(collector))
        }
    }

    private class BindCollectorAdapter(private val collector: FlowCollector<NorviTecRouter.Configuration2>) : FlowCollector<NorviTecMessage> {
        /**
         * The cast targets the nullable type, so null is dropped, but a non-null state that is not
         * a Configuration2 throws ClassCastException.
         */
        override suspend fun emit(value: NorviTecMessage) {
            // сообщения без конфигурации пропускаются
            (value.toState().state as NorviTecRouter.Configuration2?)?.let { collector.emit(it) }
        }
    }

    private class ChildAttachCollectorA(private val upstream: Flow<ChangePhoneComponent.Input>) : Flow<NorviTecIntent> {
        override suspend fun collect(collector: FlowCollector<NorviTecIntent>) {
            upstream.collect(ChildAttachCollectorAdapterA(collector))
        }
    }

    private class ChildAttachCollectorAdapterA(private val collector: FlowCollector<NorviTecIntent>) : FlowCollector<ChangePhoneComponent.Input> {
        override suspend fun emit(value: ChangePhoneComponent.Input) {
            // Every input produces exactly one intent with no filtering, so a converted state that
            // is null or not a NorviTecIntent fails with an exception.
            collector.emit(value.toCompletion().state as NorviTecIntent)
        }
    }

    private class ChildAttachCollectorB(private val upstream: Flow<PhoneOtpComponent.PhoneOtpIntent>) : Flow<NorviTecIntent> {
        override suspend fun collect(collector: FlowCollector<NorviTecIntent>) {
            upstream.collect(ChildAttachCollectorAdapterB(collector))
        }
    }

    private class ChildAttachCollectorAdapterB(private val collector: FlowCollector<NorviTecIntent>) : FlowCollector<PhoneOtpComponent.PhoneOtpIntent> {
        override suspend fun emit(value: PhoneOtpComponent.PhoneOtpIntent) {
            // Same one-to-one conversion as adapter A, but it goes through toAction.
            collector.emit(value.toAction().state as NorviTecIntent)
        }
    }

    private class ChildAttachCollectorC(private val upstream: Flow<SettingsView.Event>) : Flow<NorviTecIntent> {
        override suspend fun collect(collector: FlowCollector<NorviTecIntent>) {
            upstream.collect(ChildAttachCollectorAdapterC(collector))
        }
    }

    private class ChildAttachCollectorAdapterC(private val collector: FlowCollector<NorviTecIntent>) : FlowCollector<SettingsView.Event> {
        override suspend fun emit(value: SettingsView.Event) {
            // Same one-to-one conversion, but through toOutcome; settings events are never
            // filtered before they reach the store.
            collector.emit(value.toOutcome().state as NorviTecIntent)
        }
    }
}
