/*
 * Defines the feedback screen contract: the UI observes state and routerState as Decompose Values
 * and reports user actions through the callbacks, which FeedbackPresenter turns into store
 * intents.
 */
package app.binding4

import app.cache.Connectable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import feature.Feature
import feedback.FeedbackItem
import feedback3.FeedbackListMainState
import state.StateHolder

interface FeedbackComponent :
    LifecycleComponent,
    Connectable {

    val state: Value<FeedbackListMainState>

    val routerState: Value<ChildStack<*, Child>>

    /**
     * input is null for EmptyChild through the constructor default; RibChild overrides it to
     * return its Feature.
     */
    sealed class Child(
        open val input: LifecycleComponent? = null
    ) {

        class RibChild(
            rib: Feature
        ) : Child() {
            override val input: Feature = rib
        }

        object EmptyChild : Child()
    }

    sealed interface FeedbackModel : StateHolder {
        object LoadingModel : FeedbackModel
        class ImagesModel(
            val count: Int,
            val images: List<String>
        ) : FeedbackModel

        object ErrorModel : FeedbackModel
    }

    /**
     * FeedbackPresenter casts every item of the connector's primary cache to this type, so any
     * other item fails there.
     */
    sealed interface Flagged : StateHolder {
        class FlaggedImpl(
            val id: Int,
            val enabled: Boolean
        ) : Flagged
    }

    fun onNavigateBack()
    fun onItemSelected(item: FeedbackItem)
    fun onAttachClicked()
    fun onHelpClicked()
    fun onSubmitClicked()
    fun onCloseClicked()
    fun onBackPressed()

}
