/*
 * Presents the WebPage screen by turning UI callbacks into WebPageStore intents and exposing the
 * store's state as a Value for rendering. Close and back both send Back, page load sends Forward,
 * retry sends Stop, and opening a URL sends LoadUrl. On attach, store states are mapped to
 * connector events, and the output property exposes these events to the parent.
 */
package app.webpage2

import app.component2.BaseComponent
import app.connector.AttachAware
import app.connector.Connector
import app.feature3.WebPageIntent
import app.feature3.WebPageStore
import app.lifecycle.binder.asFlow
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.feature3.WebPageState
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import app.webpage.mapper.toResult
import kotlinx.coroutines.flow.map
import rib.RibHost

/**
 * Presenter для WebPage функционала.
 *
 * - Store (MVI pattern)
 * - StateHolder/StateKeeper
 * - Lifecycle store binding
 */
internal class WebPagePresenter(
    buildContext: RibHost,
    private val connector: Connector,
    private val store: WebPageStore,
) : BaseComponent(buildContext), ComponentScope, AttachAware {

    /**
     * Created once at construction, so getState returns the same Value on every call.
     */
    private val state: Value<WebPageState> = store.asStateKeeper()

    override val output: Flow<ComponentScope.Event> get() = connector.output

    override fun onCloseClicked() {
        store.accept(WebPageIntent.Back)
    }

    override fun onBackClicked() {
        store.accept(WebPageIntent.Back)
    }

    override fun onPageLoaded() {
        store.accept(WebPageIntent.Forward)
    }

    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onRetryClicked() {
        store.accept(WebPageIntent.Stop)
    }

    override fun getState(): Value<WebPageState> = state

    override fun onUrlOpened(url: String) {
        store.accept(WebPageIntent.LoadUrl(url))
    }

    /**
     * Связывает состояние store с output коннектора в рамках lifecycle.
     */
    private fun bindStateToLifecycle() =
        bindCompat(lifecycle) {
            // Each store state goes through toResult, states whose output is null are dropped, and
            // each remaining event is emitted on the connector's output while the lifecycle
            // binding is active.
            store.asFlow().map { toResult(it).output }.filterNotNull() bindTo connector.output::emit
        }
}
