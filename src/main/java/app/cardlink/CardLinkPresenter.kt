/*
 * Connects the card-linking screen to its store. Back and next clicks become store events. After
 * the component is attached, every store label is converted through mapBannerState and emitted
 * into the connector's fallbackCache. CardLinkActionFlow wraps store.labels, and
 * CardLinkStateCollector converts each item as it passes through.
 */
package app.cardlink

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import banner.mappers.mapBannerState
import blockcard.store.VelreRoEvent
import blockcard.store.VelreRoIntent
import blockcard.store.VelreRoStoreApi
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost

/**
 * Презентер экрана привязки карты: передает действия пользователя в стор
 * и пробрасывает события стора в коннектор.
 * */
class CardLinkPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: VelreRoStoreApi,
) : BaseComponent(buildContext), CardLinkView, Connectable {

    /**
     * Starts the label forwarding, and bindCardInput is called only from here, so nothing reaches
     * fallbackCache before attach.
     */
    override fun onAttach() {
        bindCardInput()
    }

    private val state = store.asStateKeeper()

    override fun onBackClicked() {
        store.accept(VelreRoEvent.Dismiss)
    }

    override fun onNextClicked() {
        store.accept(VelreRoEvent.BlockRequested)
    }

    override val connectorState get() =
        connector.fallbackCache

    /**
     * Пробрасывает события стора, преобразованные в действия, в коннектор
     * */
    private fun bindCardInput() = bindCompat(lifecycle) {
        CardLinkActionFlow(store.labels) bindTo connector.fallbackCache::emit
    }

    /**
     * A cold flow: each collect builds a new CardLinkStateCollector and subscribes to upstream
     * again, so the conversion runs separately for every subscriber.
     */
    class CardLinkActionFlow(private val upstream: Flow<Any>) :
        Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            val flowCollector = CardLinkStateCollector(collector)
            upstream.collect(flowCollector)
        }
    }

    class CardLinkStateCollector(
        private val collector: FlowCollector<Any>
    ) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Every label must be a VelreRoIntent. Any other type throws ClassCastException
            // and ends the collection.
            val info = value as VelreRoIntent
            val action = info.mapBannerState()
            // A label whose mapped state is null throws NullPointerException here, which also ends
            // the forwarding collection.
            collector.emit(action.state!!)
        }
    }
}
