/*
 * Switches the promotion screen between content, error and loading views based on a details
 * request state. A StateSwitcher maps each ViewState to its views. The loading entry has a
 * callback that starts the shimmer on entry and stops and hides it on exit.
 */
package ui.promotion

import android.view.View
import app.binding.RouterLayoutBinding
import com.facebook.shimmer.ShimmerFrameLayout
import promotion2.PromotionActivityState
import i7.StateListener as StateCallback
import i7.StateEntry as StateDefinition
import i7.StateSwitcher as StateMachine

/**
 * Controls the loading/content/error state transitions for the Promotion view.
 */
class LoadingStateController(viewBinding: RouterLayoutBinding) {

    private enum class ViewState {
        CONTENT,
        ERROR,
        LOAD
    }

    private val stateMachine = StateMachine(
        StateDefinition(ViewState.CONTENT, listOf(viewBinding.contentFrame, viewBinding.scrollView)),
        StateDefinition(ViewState.ERROR, viewBinding.error),
        StateDefinition(ViewState.LOAD, viewBinding.shimmer, ShimmerStateCallback())
    )

    fun applyState(state: PromotionActivityState.DetailsRequestState) {
        // Checked in order: failure beats force-loading, and force-loading beats success. A state
        // matching none of them leaves the current view as it is.
        when {
            state.isFailure() -> stateMachine.switchTo(ViewState.ERROR)
            state.isForceLoading() -> stateMachine.switchTo(ViewState.LOAD)
            state.isSuccess() -> stateMachine.switchTo(ViewState.CONTENT)
        }
    }

    private class ShimmerStateCallback : StateCallback {

        override fun onEnter(state: StateDefinition, previousState: StateDefinition?) {
            // Expects the LOAD entry's first view to be the shimmer layout; any other view makes
            // this cast throw.
            val shimmer = state.views[0] as ShimmerFrameLayout
            shimmer.startShimmer()
            shimmer.visibility = View.VISIBLE
        }

        override fun onExit(state: StateDefinition, previousState: StateDefinition?) {
            val shimmer = state.views[0] as ShimmerFrameLayout
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
    }
}
