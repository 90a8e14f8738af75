/*
 * Runs the settings screen on top of a CatalogComponent store. Each view call becomes one
 * CatalogIntent sent to the store. While attached, connector events go into the store as intents
 * and store labels go out through connector.fallbackCache. A resume callback reloads the screen
 * when the device language differs from the language held in the store's state.
 */
package settings2

import app.cache.CacheHolder
import app.cache.Connectable
import app.catalog3.CatalogComponent
import app.catalog3.CatalogIntent
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.remote.store.mapEvent
import app.remote.store.mapLabel
import app.story2.StoryViewRenderer
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import app.connector.ConnectorState
import router.Router
import rib.RibHost
import support.LanguageSourceSupport
import app.catalog3.CatalogMainState

internal class SettingsPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val languageSourceSupport: LanguageSourceSupport,
    private val store: CatalogComponent
) : BaseComponent(
    buildContext = buildContext
),
    SettingsView,
    Connectable {

    /**
     * Read by the resume callback, which casts state.state to CatalogMainState; any other state
     * type throws there.
     */
    override val state: Router =
        store.toStateKeeper()

    /**
     * This is the same cache that bindStore emits mapped labels into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Each call adds another set of bindings and another lifecycle callback, so attaching twice
     * duplicates events and reloads.
     */
    override fun onAttach() {
        bindStore()
        bindLanguage()
        subscribeLifecycle()
    }

    override fun openUrl(url: String) {
        store.accept(
            CatalogIntent.UrlOpened(url)
        )
    }

    override fun refresh() {
        // Sends the same intent the resume callback uses for a language reload.
        store.accept(
            CatalogIntent.ScreenOpened
        )
    }

    /**
     * The expression body returns whatever accept returns, which is Unit here.
     */
    override fun openMarket(
        marketName: String,
        url: String
    ) =
        store.accept(
            CatalogIntent.MarketOpened(marketName, url)
        )

    /**
     * The index goes to the store unchecked; range handling is left to the store.
     */
    override fun selectItem(index: Int) {
        store.accept(
            CatalogIntent.ScrollToCategory(index)
        )
    }

    override fun onItemClick(
        item: StoryViewRenderer
    ) {
        store.accept(
            CatalogIntent.StoryClicked(item)
        )
    }

    override fun updateTitle(
        title: String
    ) {
        store.accept(
            CatalogIntent.TitleChanged(title)
        )
    }

    // Incoming view events are mapped to store intents.
    private fun bindLanguage() =
        bindCompat(lifecycle) {
            connector
                .primaryCache()
                .map { mapEvent(it).intent }
                .bindTo(store)
        }

    // Store labels are mapped to outputs and emitted to the connector.
    private fun bindStore() =
        bindCompat(lifecycle) {
            store
                .labels
                .map { mapLabel(it).output }
                .bindTo(connector.fallbackCache::emit)
        }

    // Reloads the screen on resume when the app language changed.
    private fun subscribeLifecycle() =
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onResume() {
                    // The state's language is compared with the language code of the current
                    // locale. For example, state "en" and locale "de" triggers both intents, while
                    // equal codes send nothing.
                    if ((state.state as CatalogMainState).language != languageSourceSupport.getLocale().language) {
                        store.accept(
                            CatalogIntent.ScreenOpened
                        )
                        // Sent after ScreenOpened and built from a second getLocale() call, so the
                        // store receives the locale that was current at that moment.
                        store.accept(
                            CatalogIntent.LocaleChanged(
                                languageSourceSupport.getLocale()
                            )
                        )
                    }
                }
            }
        )

}
