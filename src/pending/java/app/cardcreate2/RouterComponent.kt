package app.cardcreate2

import app.base.BaseComponent
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import app.lifecycle.store.LifecycleStoreBinder
import app.listing.pushOrBack
import app.state.mapping2.mapIntroOutput
import app.state.mapping2.mapOtpOutput
import app.state.mapping2.mapPersonalDataOutput
import app.state.mapping2.mapPhase
import app.state.mapping2.mapPhoneInputOutput
import binding.asFlow
import binding2.IntroRib
import card.create.CardCreateStore
import component.lifecycle.ChildLifecycleBinder
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Connects the store and the router both ways: store states choose the navigation config, and the
 * active child's outputs are sent back to the store.
 */
class RouterComponent(
    buildContext: RibHost,
    private val router: CardCreateRouter,
    private val store: CardCreateStore,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouterState()
        observeChildren()
    }

    /**
     * Pushes the router config derived from each store state; states without a config are skipped.
     */
    private fun bindRouterState() =
        LifecycleStoreBinder.bindStore(lifecycle) {
            store
                .asFlow()
                .mapNotNull { state -> mapPhase(state).value }
                .bindTo(router::pushOrBack)
        }

    /**
     * Forwards the outputs of the active child component to the store.
     */
    private fun observeChildren() {
        ChildLifecycleBinder.bind(router.router, lifecycle) { event ->
            when (val component = event.navigation().config.component()) {
                is IntroRib -> LifecycleStoreBinder.bindStore(component.lifecycle, true) {
                    component.text()
                        .map { output -> mapIntroOutput(output).value }
                        .bindToStore(store)
                }

                is OtpVerificationContract -> LifecycleStoreBinder.bindStore(component.lifecycle, true) {
                    component.text()
                        .map { output -> mapOtpOutput(output).value }
                        .bindToStore(store)
                }

                is PhoneInputComponent -> LifecycleStoreBinder.bindStore(component.lifecycle, true) {
                    component.text()
                        .map { output -> mapPhoneInputOutput(output).value }
                        .bindToStore(store)
                }

                is PersonalDataView -> LifecycleStoreBinder.bindStore(component.lifecycle, true) {
                    component.text()
                        .map { output -> mapPersonalDataOutput(output).value }
                        .bindToStore(store)
                }
            }
        }
    }
}
