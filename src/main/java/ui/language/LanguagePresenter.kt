/*
 * Connects a HistoryModel store to the screen. On attach it streams mapped labels into the
 * connector's fallback cache and watches resumes for locale changes. Each UI callback (holder
 * shown or hidden, index selection, scrolling, refresh) is sent to the store as a single
 * PromotionIntent, and the store's current state is exposed through a state keeper.
 */
package ui.language

import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component2.BaseComponent
import kotlinx.coroutines.flow.map
import support.LanguageSourceSupport
import app.state5.JaldaNix.mapState
import navigation.NavigationTarget
import promotion.HistoryModel
import promotion.dashboard.PromotionIntent
import rib.RibHost

internal class LanguagePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val languageSourceSupport: LanguageSourceSupport,
    private val store: HistoryModel
) : BaseComponent(buildContext), ListListener, Connectable {

    /**
     * Gives the store's latest state, whose language onResume checks against the current locale.
     */
    override val state = store.asStateKeeper()

    /**
     * Declared as a getter, so each read returns the connector's current fallbackCache.
     */
    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindState()
        observeLifecycle()
    }

    // Maps every store state to the view model and pushes it to the connector.
    private fun bindState() =
        bindCompat(lifecycle) {
            store.labels
                .map { it.mapState().state } bindTo connector.fallbackCache::emit
        }

    private fun observeLifecycle() {
        val once = false
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                if (once) lifecycle.unsubscribe(this)
                // Only when the stored language differs from the locale's language, for example
                // state "en" and locale "de", does it send a refresh and then the new locale. When
                // the languages match, nothing is sent.
                if (state.value.language != languageSourceSupport.getLocale().language) {
                    store.accept(PromotionIntent.RefreshIntent)
                    store.accept(PromotionIntent.LanguageIntent(languageSourceSupport.getLocale()))
                }
            }
        })
    }

    override fun onHolderShown(holder: NavigationTarget) {
        store.accept(PromotionIntent.AddBlockIntent(holder))
    }

    override fun onHolderHidden(holder: NavigationTarget) {
        store.accept(PromotionIntent.ReplaceBlockIntent(holder))
    }

    override fun selectIndex(index: Int) {
        store.accept(PromotionIntent.RemoveItemIntent(index))
    }

    override fun scrollToIndex(position: Int) {
        store.accept(PromotionIntent.ScrollIntent(position))
    }

    override fun refresh() {
        store.accept(PromotionIntent.RefreshIntent)
    }
}
