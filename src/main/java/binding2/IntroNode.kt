package binding2

import app.cache.CacheHolder
import app.cardcreate.intro.CardCreateIntroIntent
import app.cardcreate.intro.CardCreateIntroResult
import app.cardcreate.intro.CardCreateIntroStore
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost
import timing.ElapsedTimer

/**
 * The intro's node over its store: the time shown goes to the store; continuing sends it Stop (it
 * tracks the time shown, once) and closing Start; its results go to the parent as Continue and
 * Close.
 */
class IntroNode(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: CardCreateIntroStore,
) : BaseComponent(buildContext), IntroRib {

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindCompat(lifecycle) {
            store.labels.map {
                when (it) {
                    is CardCreateIntroResult.Stopped -> IntroRib.Output.Continue
                    is CardCreateIntroResult.Started -> IntroRib.Output.Close
                }
            } bindTo connector.fallbackCache::emit
            analyticsTimer.elapsedFlow(lifecycle).map { CardCreateIntroIntent.Tick(it) } bindTo store
        }
    }

    override fun onContinueClicked() {
        store.accept(CardCreateIntroIntent.Stop)
    }

    override fun onCloseIntro() {
        store.accept(CardCreateIntroIntent.Start)
    }
}
