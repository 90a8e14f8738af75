/*
 * Switches the promotion overview between content, error and loading views according to a request
 * state. init registers three StateEntry groups with one StateSwitcher: the banner container
 * together with the scroll view, the info layout, and the shimmer layout. The shimmer layout's
 * ShimmerStateListener starts the shimmer and shows the layout on enter, and stops and hides it on
 * exit. render picks which group to show.
 */
package promotion.overview.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.promotion.binding.PromotionOverviewBinding2
import app.promotion2.PromotionDetailsOverviewState
import i7.StateEntry
import i7.StateListener
import i7.StateSwitcher
import com.facebook.shimmer.ShimmerFrameLayout

class PromotionStateController(
    viewBinding: PromotionOverviewBinding2
) {

    private val stateManager: StateSwitcher

    private enum class ContentState {
        CONTENT, ERROR, LOAD
    }

    init {

        val contentState = StateEntry(
            ContentState.CONTENT,
            listOf(
                viewBinding.bannerContainer,
                viewBinding.scrollView
            )
        )

        val errorState = StateEntry(
            ContentState.ERROR,
            viewBinding.infoLayout
        )

        val loadingState = StateEntry(
            ContentState.LOAD,
            viewBinding.shimmerLayout,
            ShimmerStateListener()
        )

        stateManager = StateSwitcher(
            *listOf(
                contentState,
                errorState,
                loadingState
            ).toTypedArray()
        )

    }

    fun render(state: PromotionDetailsOverviewState.DetailsRequestState) {
        // The checks run in order, so a failure wins over forceLoading, which wins over success,
        // and when none holds no switch is made.
        when {
            state.isFailure -> stateManager.switchTo(ContentState.ERROR)
            state.forceLoading -> stateManager.switchTo(ContentState.LOAD)
            state.isSuccess -> stateManager.switchTo(ContentState.CONTENT)
        }
    }

    private class ShimmerStateListener : StateListener {

        override fun onEnter(state: StateEntry, previousState: StateEntry?) {
            // The listener is attached only to the loading entry, whose view is the shimmer
            // layout, so views[0] casts to ShimmerFrameLayout.
            val shimmerLayout = state.views[0] as ShimmerFrameLayout
            shimmerLayout.startShimmer()
            shimmerLayout.isVisible = true
        }

        override fun onExit(state: StateEntry, previousState: StateEntry?) {
            val shimmerLayout = state.views[0] as ShimmerFrameLayout
            shimmerLayout.stopShimmer()
            shimmerLayout.isGone = true
        }

    }

}
