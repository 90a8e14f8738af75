package app.auth

import app.auth2.ComponentContract
import app.authphone.AuthPhoneInput
import app.base.BaseComponent
import app.dialogs.DialogComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.mapping.mapDialog
import app.mapping.mapOtp
import app.mapping.mapPhoneInput
import app.mapping.mapPinPad
import app.mapping.mapState
import app.selriren.intro.PinPadPresenter
import auth.otp.OtpPresenter
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackHostComponent(
    buildContext: RibHost,
    private val router: AuthRouter,
    private val store: ComponentContract,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouting()
        observeStackChanges()
    }

    // Navigates whenever the store state yields a configuration.
    private fun bindRouting() = bindCompat(lifecycle) {
        // States whose mapped configuration is null are dropped, so the router is only called when
        // a configuration is present.
        store.states.mapNotNull { mapState(it).configuration } bindTo router::pushOrBack
    }

    // Forwards the outputs of the active child to the store for as long as that child lives.
    private fun observeStackChanges() {
        // Runs on every stack change, binding only the child that is active at that moment; each
        // binding is scoped to that child's lifecycle.
        router.stack.observe(lifecycle) {
            // Active children of any other type get no binding, so their outputs never reach the
            // store.
            when (val component = it.active.instance.component) {
                is DialogComponent -> bindCompat(component.lifecycle, true) {
                    component.stateFlow().map { output -> mapDialog(output).intent } bindTo store
                }
                is OtpPresenter -> bindCompat(component.lifecycle, true) {
                    component.stateFlow().map { output -> mapOtp(output).intent } bindTo store
                }
                is AuthPhoneInput -> bindCompat(component.lifecycle, true) {
                    component.stateFlow().map { output -> mapPhoneInput(output).intent } bindTo store
                }
                is PinPadPresenter -> bindCompat(component.lifecycle, true) {
                    component.stateFlow().map { output -> mapPinPad(output).intent } bindTo store
                }
            }
        }
    }
}
