/*
 * Wires the change-phone store to navigation and to whichever screen is active. Store labels are
 * mapped to router configurations and pushed or popped. Each time the active child changes, that
 * child's connector flow is turned into store intents. Phone input commands go through the
 * synchronous mapping and OTP commands through the asynchronous one.
 */
package changephone2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import changephonenumber.ChangePhoneNumberIntent
import changephonenumber.StoreComponent
import changephone2.ChangePhoneRouter.ChangePhoneConfiguration
import com.arkivanov.decompose.value.ObserveLifecycleMode
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.mapping5.mapAsyncState
import app.mapping5.mapResponse
import app.mapping5.mapSyncState
import app.otp2.OtpPresenter
import loyalty.phone.PhoneInputView
import rib.RibHost
import app.listing.pushOrBack

class ChangePhoneHost(
    buildContext: RibHost,
    private val router: ChangePhoneRouter,
    private val store: StoreComponent
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindInputs()
        bindNavigation()
    }

    private fun bindInputs() = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped by mapNotNull, while a non-null state of
        // another type fails the cast.
        store.labels.mapNotNull { it.mapResponse().state as ChangePhoneConfiguration? } bindTo router::pushOrBack
    }


    private fun bindNavigation() {
        // The subscription spans create to destroy of this host's lifecycle, so a screen pushed
        // later is still bound once it becomes active.
        router.router.subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) { routingEvent ->
            when (val child = routingEvent.active.instance.child) {
                is PhoneInputView -> {
                    // Binding to the child's own lifecycle ends the forwarding when that screen is
                    // destroyed, so a popped screen stops sending intents.
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().map {
                            (it as PhoneInputView.PhoneCommand).mapSyncState().state as ChangePhoneNumberIntent
                        } bindTo store
                    }
                }
                is OtpPresenter -> {
                    // The OTP command goes through mapAsyncState, unlike phone input commands, and
                    // the result must be a ChangePhoneNumberIntent or the cast throws.
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().map { mapping ->
                            (mapping as OtpPresenter.Command)
                                .mapAsyncState()
                                .state as ChangePhoneNumberIntent
                        } bindTo store
                    }
                }
            }
        }
    }

}
