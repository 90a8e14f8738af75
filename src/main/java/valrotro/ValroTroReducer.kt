/*
 * Applies each dashboard message by copying the state with a single field replaced, so earlier
 * state objects are never modified.
 */
package valrotro

import app.renderer2.NewsItemViewRenderer
import com.arkivanov.mvikotlin.core.store.Reducer

class ValroTroReducer : Reducer<ValroTroState, ValroTroAction> {
    override fun ValroTroState.reduce(msg: ValroTroAction): ValroTroState {
        // ItemsAdded replaces deepLinks instead of appending to them. PositionChanged wraps its
        // value in a new news counter, so PositionChanged(5) sets newsCounter to
        // NewsItemViewRenderer(5) and leaves scrollPosition unchanged.
        return when (msg) {
            is ValroTroAction.ItemsLoaded -> copy(catalog = msg.items)

            is ValroTroAction.ScrollPositionChanged -> copy(scrollPosition = msg.position)
            is ValroTroAction.LocaleChanged -> copy(language = msg.locale.language)
            is ValroTroAction.StoriesLoaded -> copy(stories = msg.stories)
            is ValroTroAction.PositionChanged -> copy(newsCounter = NewsItemViewRenderer(msg.scrollPosition))
            is ValroTroAction.ItemsAdded -> copy(deepLinks = msg.items)
        }
    }
}
