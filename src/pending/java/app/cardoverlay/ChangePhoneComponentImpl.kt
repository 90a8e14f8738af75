package app.cardoverlay

import app.bind.flow
import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.mapping18.toOptional
import app.state.createLoadingState
import app.bralaro.phoneinput.ChangePhoneStore
import app.bralaro.phoneinput.PhoneInputIntent
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

internal class ChangePhoneComponentImpl(
        buildContext: RibHost,
        routerOverlay: ChangePhoneRouter,
        private val connector: CacheHolder,
        private val store: ChangePhoneStore,
) : BaseComponent(buildContext), ChangePhoneComponent {

    /**
     * Reads connector.fallbackCache on every access; bindLifecycle emits into the same cache.
     */
    override val navigation: ConnectorState
        get() = connector.fallbackCache

    override val state: Router = StoreStateAdapter.toStateKeeper(store)
    override val overlay = routerOverlay.router

    /**
     * When the loading slot times out, ConfirmClicked is dispatched, the same intent onClose
     * sends.
     */
    private val overlaySlot = createLoadingState(
        onTimeout = {
            store.dispatch(PhoneInputIntent.ConfirmClicked)
        }
    )

    override fun onAttach() {
        bindLifecycle()
        // Registered on each attach, while overlaySlot is created once per component instance.
        stateKeeper.register(overlaySlot)
    }

    // Forwards every store output that maps to a non-null value to the connector.
    private fun bindLifecycle() = LifecycleStoreBinder.bindCompat(
        lifecycle = lifecycle
    ) {
        store.flow
            .mapNotNull { it.toOptional().state }
            .bind(connector.fallbackCache::emit)
    }

    override fun goBack() = store.dispatch(PhoneInputIntent.CancelClicked)

    override fun openWebPage(tag: String) {
        store.dispatch(PhoneInputIntent.TagSelected(tag))
    }

    override fun onRetry() = store.dispatch(PhoneInputIntent.SendPhoneNumber)

    /**
     * Closing confirms rather than cancels; goBack is the path that dispatches CancelClicked.
     */
    override fun onClose() = store.dispatch(PhoneInputIntent.ConfirmClicked)

    override fun submitPhoneNumber(phoneNumber: String) {
        store.dispatch(PhoneInputIntent.PhoneNumberEntered(phoneNumber))
    }
}
