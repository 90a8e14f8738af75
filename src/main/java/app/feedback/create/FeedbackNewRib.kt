/*
 * Declares the contract of the feedback-creation component. It is a lifecycle-aware, connectable
 * unit that exposes its child navigation value, the four kinds of child it can host, and the two
 * outputs it reports.
 */
package app.feedback.create

import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import app.feature7.FeatureComponent
import app.feed.compose.FeedView
import app.home.rib.StateView
import app.presentation.PresenterView
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface FeedbackNewRib : LifecycleComponent, Connectable {

    val node: Value<*>

    /**
     * Each child wraps one built component as rib. None of the subclasses here pass parent, so it
     * stays null.
     */
    sealed class ChildRib(private val parent: LifecycleComponent? = null) {

        class InputChild(override val rib: FeedView) : ChildRib()

        class UserChild(override val rib: PresenterView) : ChildRib()

        class ImagePreviewChild(override val rib: StateView
        ) : ChildRib()

        class PermissionChild(override val rib: FeatureComponent) : ChildRib()

        abstract val rib: LifecycleComponent
    }

    /**
     * Both outputs are StateHolder objects that carry no data.
     */
    sealed interface FeedbackNewOutput: StateHolder {
        data object Cancelled : FeedbackNewOutput

        data object Finished : FeedbackNewOutput
    }
}
