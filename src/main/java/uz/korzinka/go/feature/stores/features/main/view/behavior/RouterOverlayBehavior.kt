/*
 * A sheet behavior for a LinearLayout that picks how to measure the sheet on every measure pass.
 * It looks at the id of the first view inside the sheet's second child, a FrameLayout, and maps
 * that id to a layout strategy. The expanded strategy measures the sheet itself at nine tenths of
 * the parent height; the other strategies only set the height to wrap content and leave measuring
 * to CoordinatorLayout. lastState is a separate value that callers read and write; measuring never
 * touches it.
 */
package uz.korzinka.go.feature.stores.features.main.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import resources.FeedbackDetailsHost
import uz.korzinka.go.ui.behavior.BottomSheetBehavior

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<LinearLayout>(context, attrs) {

    /**
     * Replaced on every onMeasureChild call, so this starting value only matters before the first
     * measure pass.
     */
    private var strategy: LayoutStrategy = WrapContentConsumingStrategy
    /**
     * Stored for callers only and starts at 4, the same value collapseSheet assigns to state.
     */
    private var lastState: Int = 4

    /**
     * Follows the CoordinatorLayout contract: returning true means the behavior measured the child
     * itself, and false lets the parent measure it.
     */
    private sealed class LayoutStrategy {
        abstract fun apply(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: LinearLayout,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
        ): Boolean
    }

    /**
     * Shared singleton used when the container is empty or its first view's id matches neither
     * known id.
     */
    private object WrapContentConsumingStrategy : LayoutStrategy() {
        override fun apply(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: LinearLayout,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
        ): Boolean {
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }
    }

    private class ExpandedWidthStrategy : LayoutStrategy() {
        override fun apply(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: LinearLayout,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
        ): Boolean {
            // The real size comes from the EXACTLY spec passed below, not from this params value.
            child.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Measure the sheet at nine tenths of the available height.
            val height = View.MeasureSpec.getSize(parentHeightMeasureSpec) / 10 * 9
            // Integer division runs before the multiply: an available height of 1005 gives 1005 /
            // 10 = 100, times 9 = 900.
            parent.onMeasureChild(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                heightUsed
            )
            // Returning true makes CoordinatorLayout keep this measurement instead of measuring
            // the child again.
            return true
        }

        private companion object
    }

    private class WrapContentStrategy : LayoutStrategy() {
        override fun apply(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: LinearLayout,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
        ): Boolean {
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }
    }

    /**
     * The two matched ids get a fresh instance on each call; any other id gets the shared object.
     */
    private fun strategyFor(id: Int): LayoutStrategy = when (id) {
        FeedbackDetailsHost.expandedContentId -> ExpandedWidthStrategy()
        FeedbackDetailsHost.compactContentId -> WrapContentStrategy()
        else -> WrapContentConsumingStrategy
    }

    // The strategy depends on the id of the first view hosted in the container.
    private fun resolveStrategy(layout: FrameLayout): LayoutStrategy {
        // With no hosted view there is no id to check, so wrap content is used.
        if (layout.childCount < 1) return WrapContentConsumingStrategy
        return strategyFor(layout[0].id)
    }

    fun getLastState(): Int = lastState

    fun setLastState(lastState: Int) {
        this.lastState = lastState
    }

    /**
     * This changes state only; lastState keeps its own value.
     */
    fun collapseSheet() {
        state = 4
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: LinearLayout,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        // Requires the sheet to have at least two children, with the second being a FrameLayout;
        // otherwise the index or the cast fails.
        strategy = resolveStrategy(child[1] as FrameLayout)
        return strategy.apply(
            this,
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }
}
