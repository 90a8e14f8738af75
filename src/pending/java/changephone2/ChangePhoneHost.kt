package changephone2

import binder.asFlow
import binding.bindStore
import changephonenumber.StoreComponent
import host.BaseHostComponent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.mapAsyncState
import mapping.mapResponse
import mapping.mapSyncState
import navigation.subscribe
import app.otp2.OtpPresenter
import loyalty.phone.PhoneInputView
import rib.RibHost
import routing.pushOrBack

class ChangePhoneHost(
    buildContext: RibHost,
    private val router: ChangePhoneRouter,
    private val store: StoreComponent
) : BaseHostComponent(buildContext) {

    override fun onDestroyComponent() {
        bindInputs()
        bindNavigation()
    }

    /**
     * Store responses that unwrap to null are skipped. Each remaining response is passed to
     * pushOrBack on the router.
     */
    private fun bindInputs() = bindStore(lifecycle) {
        val input = asFlow(store)
        bind(
            input.mapNotNull { it.mapResponse().unwrap() },
            router::pushOrBack
        )
    }


    /**
     * On each routing event, binds the active screen's output into the store. The binding is tied
     * to that child's lifecycle, so it ends when the screen goes away, not when this host does. A
     * child of any other type gets no binding.
     */
    private fun bindNavigation() {
        router.router.subscribe(lifecycle) { routingEvent ->
            when (val child = routingEvent.activeChild.component.child) {
                is PhoneInputView -> {
                    bindStore(child.lifecycle, binder = true) {
                        bindSecond(
                            child.input().map {
                                it.mapSyncState().unwrap()
                            },
                            store
                        )
                    }
                }
                is OtpPresenter -> {
                    bindStore(child.lifecycle, binder = true) {
                        bindSecond(
                            child.input().map { mapping ->
                                mapping
                                    .mapAsyncState()
                                    .unwrap()
                            },
                            store
                        )
                    }
                }
            }
        }
    }

}
