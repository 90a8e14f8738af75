package app.ralnerel

import app.loyalty.addcard.CardAddRib
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import changephone.ChangePhoneRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.draverio.DraveRioRib
import loyaltystore.LoyaltyCardStore
import app.mapping6.ResultMapper
import app.mapping6.StateResultMapper
import navigation.pushOrBack
import otp.OtpRib
import personaldata.PersonalDataScreenRib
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
                StateResultMapper.toStateResult(it).result()
            } bindTo router::pushOrBack
        }

    // Each active child forwards its mapped output into the store for the child's lifetime
    private fun observeActiveChild() {
        // The listener runs again on every stack change. Only the active child is matched, and a
        // child of any type not listed sends nothing to the store.
        router.childStack.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.rib) {
                is CardAddRib -> {
                    // Scoped to the child's own lifecycle rather than this component's, so the
                    // forwarding ends when that child is destroyed even while this component lives
                    // on.
                    bindCompat(component.lifecycle, true) {
                        // Uses map rather than mapNotNull, so every mapped output is passed to the
                        // store unfiltered. The same pattern repeats for each child type below.
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapCardAddOutput(output).result()
                            } bindTo store
                    }
                }

                is OtpRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapOtpOutput(output).result()
                            } bindTo store
                    }
                }
                is ChangePhoneRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapChangePhoneOutput(output).result()
                            } bindTo store
                    }
                }
                is DraveRioRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapRecoveryOutput(output).result()
                            } bindTo store
                    }
                }
                is PersonalDataScreenRib -> {
                    bindCompat(component.lifecycle, true) {
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapPersonalDataOutput(output).result()
                            } bindTo store
                    }
                }
                is ScannerComponent -> {
                    bindCompat(component.lifecycle, true) {
                        component.stateFlow()
                            .map { output ->
                                ResultMapper.mapScannerOutput(output).result()
                            } bindTo store
                    }
                }
            }
        }
    }
}
