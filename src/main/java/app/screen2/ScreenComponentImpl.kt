/*
 * Joins a ValroTroStore to a connector's caches and to the lifecycle, and turns each UI callback
 * into a store intent. On attach it wires both directions: store labels go out through the
 * fallback cache, and primary-cache outputs come back in as intents. It also sends one Load on
 * create and checks the locale on every resume. State is read from the store as a Value.
 */
package app.screen2

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import valrotro.ValroTroIntent
import valrotro.ValroTroState
import valrotro.ValroTroStore
import com.arkivanov.essenty.lifecycle.Lifecycle
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import support.LanguageSourceSupport
import mapping2.effectToAction
import mapping2.externalOutputToStatus
import app.screen2.ScreenComponent.ExternalOutput
import rib.RibHost
import com.arkivanov.decompose.value.Value

internal class ScreenComponentImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val languageSourceSupport: LanguageSourceSupport,
    private val store: ValroTroStore,
) : BaseComponent(buildContext), ScreenComponent {

    /**
     * syncLanguage reads the current value of this store-backed Value to compare languages.
     */
    override val state: Value<ValroTroState> =
        store.asStateKeeper()

    /**
     * Reads the connector's fallback cache on every access; nothing is cached here.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Each call adds two new lifecycle subscriptions and two bindings.
     */
    override fun onAttach() {
        bindLanguageState()
        registerLifecycleCallback()
        observeLifecycle()
        bindMainState()
    }

    private fun bindMainState() = bindCompat(lifecycle){
        // Every primary-cache item must be an ExternalOutput, and its mapped state must be a
        // ValroTroIntent, or a cast fails.
        connector.primaryCache().map { (it as ExternalOutput).externalOutputToStatus().state as ValroTroIntent } bindTo store
    }

    /**
     * Maps every store effect to an output and emits it through the connector's fallback cache.
     */
    private fun bindLanguageState() = bindCompat(lifecycle){
        store.labels
            .map { it.effectToAction().state } bindTo connector.fallbackCache::emit
    }

    private fun registerLifecycleCallback() {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                // Runs on each resume, so a locale changed while the screen was in the background
                // is picked up when it returns.
                syncLanguage()
            }
        })
    }

    private fun observeLifecycle() {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onCreate() {
                // Removing the callback first makes this one-shot, so Load is sent only once.
                lifecycle.unsubscribe(this)
                store.accept(ValroTroIntent.Load)
            }
        })
    }

    // Reloads with the current locale when the device language differs from the state's.
    private fun syncLanguage() {
        val currentState = state.value
        // For example, a state language of "en" and a device locale of "de" sends SetLocale and
        // then Retry, in that order.
        if (currentState.language != languageSourceSupport.getLocale().language) {
            store.accept(ValroTroIntent.SetLocale(languageSourceSupport.getLocale()))
            store.accept(ValroTroIntent.Retry)
        }
    }

    override fun onBackClick(){
        store.accept(ValroTroIntent.Close)
    }

    override fun onKeyPress(key: String) {
        store.accept(ValroTroIntent.OpenKey(key))
    }

    override fun openUrl(url: String) {
        store.accept(ValroTroIntent.OpenUrl(url))
    }

    override fun onRetryClick() {
        store.accept(ValroTroIntent.Back)
    }

    override fun onConfirmClick() {
        store.accept(ValroTroIntent.Retry)
    }

    override fun selectIndex(marketTimestamp: Int) {
        store.accept(ValroTroIntent.SelectPosition(marketTimestamp))
    }

    override fun submitCard(
        key: String,
        checkId: String,
        cardNumber: String
    ) {
        // The key is passed to the store even though Intent2.SubmitCard carries no key.
        store.accept(ValroTroIntent.CheckCard(key, checkId, cardNumber))
    }

    override fun openDeepLink(
        key: String,
        deepLink: String,
        isExternal: Boolean,
    ) {
        store.accept(ValroTroIntent.OpenDeepLink(key, deepLink, isExternal))
    }

    override fun onSelect(key: String) {
        // Selecting a key asks the store to load it, whereas onKeyPress asks it to open the key.
        store.accept(ValroTroIntent.LoadKey(key))
    }

}
