/*
 * Connects the change-phone UI to a BralaRoPhoneInputStore. Each UI callback becomes a
 * PhoneInputIntent sent through store.accept, the store's labels are forwarded to the connector's
 * fallbackCache, and state is the store wrapped by StoreStateAdapter. Label forwarding and the
 * back callback are active only after onAttach has run.
 */
package app.cardoverlay

import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.mapping18.toOptional
import app.bralaro.phoneinput.BralaRoPhoneInputStore
import app.bralaro.phoneinput.PhoneInputIntent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

internal class ChangePhoneComponentImpl(
        buildContext: RibHost,
        routerOverlay: ChangePhoneRouter,
        private val connector: CacheHolder,
        private val store: BralaRoPhoneInputStore,
) : BaseComponent(buildContext), ChangePhoneComponent {

    /**
     * This is a getter, so each read returns the connector's current fallbackCache rather than a
     * value captured at construction.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override val state: Router = StoreStateAdapter.toStateKeeper(store)
    override val overlay = routerOverlay.router

    /**
     * On back, ConfirmClicked is dispatched, the same intent onClose sends.
     */
    private val overlaySlot = BackCallback {
            store.accept(PhoneInputIntent.ConfirmClicked)
        }

    override fun onAttach() {
        bindLifecycle()
        // Once registered, system back sends ConfirmClicked, like onClose, and not the
        // CancelClicked that goBack sends.
        backHandler.register(overlaySlot)
    }

    // Forwards every store output that maps to a non-null value to the connector.
    private fun bindLifecycle() = LifecycleStoreBinder.bindCompat(
        lifecycle = lifecycle
    ) {
        store.labels
            .mapNotNull { it.toOptional().state }
            .bindTo(connector.fallbackCache::emit)
    }

    override fun goBack() = store.accept(PhoneInputIntent.CancelClicked)

    override fun openWebPage(tag: String) {
        store.accept(PhoneInputIntent.TagSelected(tag))
    }

    override fun onRetry() = store.accept(PhoneInputIntent.SendPhoneNumber)

    override fun onClose() = store.accept(PhoneInputIntent.ConfirmClicked)

    override fun submitPhoneNumber(phoneNumber: String) {
        // The number is passed on exactly as given; no trimming or format check happens here.
        store.accept(PhoneInputIntent.PhoneNumberEntered(phoneNumber))
    }
}
