package app.feature4

import app.cache.Connectable
import app.review2.StoreRankState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The store rank screen as its parents and its view see it: the rank state, the view's callbacks,
 * and the [State] it sends up to the store review flow.
 */
interface RankIntent : LifecycleComponent, Connectable {

    val state: Value<StoreRankState>

    fun close()

    fun showOptions(options: List<Pair<Int, String>>)

    fun onTextChanged(text: String?)

    fun onRatingSelected(rating: Int)

    fun onRetryClick()

    fun onRefresh()

    /** The screen's output: [Idle] when it was closed, [Active] when the rating was sent. */
    sealed interface State : StateHolder {
        object Idle : State
        object Active : State
    }
}
