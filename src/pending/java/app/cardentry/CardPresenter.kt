package app.cardentry

import addbankcard.AddBankCardIntent
import addbankcard.AddBankCardStore
import addbankcard.mapping.toOutput
import addbankcard.status.ScreenStatus
import app.binding.asValue
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import app.channel.OutputChannel
import app.component2.BaseComponent
import d1.g_2
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: AddBankCardStore,
) : BaseComponent(buildContext),
    ScreenContract,
    Connectable {

    /**
     * Captured once at construction, so getState always returns this same holder.
     */
    private val state = store.asValue()

    override val output: OutputChannel
        get() = connector.channel

    override fun getState() = state

    /**
     * Label forwarding is bound here and follows this component's lifecycle.
     */
    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards the store's labels, mapped to outputs, to the connector's channel.
    private fun bindLifecycle() = bindCompat(lifecycle) {
        // This uses map, not mapNotNull, so every label produces an emission.
        g_2.a(store)
            .map { label -> label.toOutput().value }
            .a(connector.channel::emit)
    }

    /**
     * Closing sends the store a Back intent.
     */
    override fun onClose() {
        store.accept(AddBankCardIntent.Back)
    }

    /**
     * The url reaches the store unchanged inside an OpenUrl intent.
     */
    override fun showMessage(url: String) {
        store.accept(AddBankCardIntent.OpenUrl(url = url))
    }

    override fun showEvent(status: ScreenStatus) {
        store.accept(AddBankCardIntent.ShowStatus(status = status))
    }

    override fun showLoading() {
        store.accept(AddBankCardIntent.Close)
    }
}
