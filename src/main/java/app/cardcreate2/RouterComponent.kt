/*
 * Connects a card-creation store and its router in both directions. Store labels become router
 * configurations that are pushed or popped, and outputs of the active child are mapped to
 * CardCreateIntent values and sent back to the store. The label binding follows this component's
 * lifecycle; each child binding follows that child's lifecycle.
 */
package app.cardcreate2

import app.base.BaseComponent
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.state.mapping2.mapIntroOutput
import app.state.mapping2.mapOtpOutput
import app.state.mapping2.mapPersonalDataOutput
import app.state.mapping2.mapPhase
import app.state.mapping2.mapPhoneInputOutput
import binding2.IntroRib
import card.create.CardCreateIntent
import card.create.CardCreateStore
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class RouterComponent(
    buildContext: RibHost,
    private val router: CardCreateRouter,
    private val store: CardCreateStore,
) : BaseComponent(buildContext) {

    /**
     * Both bindings are started here, with the label-to-router binding set up before child outputs
     * are observed.
     */
    override fun onDestroyComponent() {
        bindRouterState()
        observeChildren()
    }

    /**
     * Pushes the router config derived from each store state; states without a config are skipped.
     */
    private fun bindRouterState() =
        bindCompat(lifecycle) {
            // The mapPhase result is cast to a nullable Configuration, so a null value is dropped
            // by mapNotNull and a non-null value of another type throws.
            store
                .labels
                .mapNotNull { state -> state.mapPhase().state as CardCreateRouter.Configuration? }
                .bindTo(router::pushOrBack)
        }

    /**
     * Forwards the outputs of the active child component to the store.
     */
    private fun observeChildren() {
        // Runs on each stack change; the parent of the active instance picks the mapper, and any
        // other parent type binds nothing.
        router.router.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.getParent()) {
                is IntroRib -> bindCompat(component.lifecycle, true) {
                    // The output and the mapped state are cast directly, so a mismatched type
                    // throws instead of being skipped.
                    component.connectorState.flow()
                        .map { output -> (output as IntroRib.Output).mapIntroOutput().state as CardCreateIntent }
                        .bindTo(store)
                }

                is OtpVerificationContract -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow()
                        .map { output -> (output as OtpVerificationContract.Event).mapOtpOutput().state as CardCreateIntent }
                        .bindTo(store)
                }

                is PhoneInputComponent -> bindCompat(component.lifecycle, true) {
                    component.connectorState.flow()
                        .map { output -> (output as PhoneInputComponent.Output).mapPhoneInputOutput().state as CardCreateIntent }
                        .bindTo(store)
                }

                is PersonalDataView -> bindCompat(component.lifecycle, true) {
                    // Personal data outputs follow the same cast-and-forward rule.
                    component.connectorState.flow()
                        .map { output -> (output as PersonalDataView.Output).mapPersonalDataOutput().state as CardCreateIntent }
                        .bindTo(store)
                }

                else -> Unit
            }
        }
    }
}
