/*
 * Connects an authentication store to a stack router in both directions. Store labels that resolve
 * to a configuration are passed to the router's trimListAfter. Each time the router's stack value
 * arrives, the active child's output flow is narrowed to that child's event type, mapped to a
 * store input and bound to the store.
 */
package app.auth

import app.auth2.ComponentContract
import app.authphone.AuthPhoneInput
import app.base.BaseComponent
import app.dialogs.DialogComponent
import app.lifecycle.store.bindCompat
import app.listing.trimListAfter
import app.mapping7.mapDialogHost
import app.mapping7.mapOtpEvent
import app.mapping7.mapPhoneInputEvent
import app.mapping7.mapPinPadEvent
import app.mapping7.toProvider
import app.selriren.intro.PinPadPresenter
import auth.otp.OtpPresenter
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.auth2.AuthIntent
import app.auth2.AuthState
import app.auth2.InitialAuthState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackHostComponent(
    buildContext: RibHost,
    private val router: AuthRouter,
    private val store: ComponentContract<AuthIntent, InitialAuthState, AuthState>,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouting()
        observeStackChanges()
    }

    // Navigates whenever the store state yields a configuration.
    private fun bindRouting() = bindCompat(lifecycle) {
        // mapNotNull drops labels whose provider yields null, so only labels that resolve to a
        // configuration reach the router.
        store.labels.mapNotNull { it.toProvider().get() } bindTo router::trimListAfter
    }

    // Forwards the outputs of the active child to the store for as long as that child lives.
    private fun observeStackChanges() {
        // The binding below is chosen again for each stack value the router delivers while this
        // component's lifecycle allows it.
        router.router.subscribe(lifecycle) {
            // Only these four child types are wired, and a child of any other type sends nothing
            // to the store.
            when (val component = it.active.instance.rib) {
                is DialogComponent -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().filterIsInstance<DialogComponent.Host>().map { output -> output.mapDialogHost().get() } bindTo store
                }
                is OtpPresenter -> bindCompat(component.lifecycle, true) {
                    // Unlike the other branches, this one uses mapNotNull, so OTP events that map
                    // to null are never sent to the store.
                    component.connectorState.flow().filterIsInstance<OtpPresenter.Event>().mapNotNull { output -> output.mapOtpEvent().get() } bindTo store
                }
                is AuthPhoneInput -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().filterIsInstance<AuthPhoneInput.Event>().map { output -> output.mapPhoneInputEvent().get() } bindTo store
                }
                is PinPadPresenter -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().filterIsInstance<PinPadPresenter.Event>().map { output -> output.mapPinPadEvent().get() } bindTo store
                }
            }
        }
    }
}
