/*
 * A bottom-sheet behavior for a StackRouterView that starts hidden and picks a layout strategy
 * from the id of the router's first child. Each measure pass resolves and stores the strategy,
 * which then decides the sheet height. The next layout pass runs that stored strategy's onSlide
 * with the latest slide offset, then does the base layout. The offset is written by a
 * SheetCallback registered in init, so layout always sees the most recent drag position.
 * Subclasses supply their own strategies by overriding strategyForId.
 */
package uz.korzinka.go.ui.view.router.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import uz.korzinka.go.ui.behavior.BottomSheetBehavior

internal open class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<StackRouterView>(context, attrs) {

    /**
     * Kept in step with the expanding and draggable flags by setOverlayPinned.
     */
    private var overlayPinned = false
    /**
     * This is the strategy chosen on the last measure pass, and it stays DefaultStrategy until the
     * first measure.
     */
    private var strategy: LayoutStrategy = DefaultStrategy
    /**
     * This holds the latest offset reported by SheetCallback.onSlide, and it stays 0 until the
     * sheet first slides.
     */
    internal var slideOffset = 0F

    init {
        setHalfExpandedRatio(0.99F)
        // With no peek height and a hidden starting state, the sheet stays off screen until its
        // state is changed.
        setPeekHeight(0)
        isFitToContents = true
        isHideable = true
        state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
        // The callback feeds slide offsets back into slideOffset for the next layout pass.
        addBottomSheetCallback(SheetCallback(behavior = this, overlay = this))

        // Read after the setters above, so it sees the hideable flag just set.
        overlayPinned = isExpanding && isHideable
    }

    /**
     * Pinning turns on both expanding and dragging, and unpinning turns off both.
     */
    fun setOverlayPinned(pinned: Boolean) {
        overlayPinned = pinned
        setExpanding(pinned)
        isDraggable = pinned
    }

    private fun resolveStrategy(view: StackRouterView): LayoutStrategy {
        // An empty router falls back to the wrap-content default.
        if (view.childCount < 1) {
            return DefaultStrategy
        }

        // Only the child at index 0 is consulted, so with several children that one alone decides
        // the strategy.
        return strategyForId(view[0].id)
    }

    /**
     * The base class maps every id to DefaultStrategy, and subclasses override this to size
     * specific screens.
     */
    protected open fun strategyForId(id: Int): LayoutStrategy = DefaultStrategy

    override fun onLayoutChild(parent: CoordinatorLayout, child: StackRouterView, layoutDirection: Int): Boolean {
        // Uses the strategy stored by the preceding measure pass, so any state change it makes is
        // already set when super positions the sheet.
        strategy.onSlide(this, parent, child, layoutDirection, slideOffset)

        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: StackRouterView,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ): Boolean {
        // Re-resolved on every measure, so a new first child changes the sizing on the next pass.
        strategy = resolveStrategy(child)

        // False lets CoordinatorLayout measure the child itself, while true means the strategy has
        // already measured it.
        return strategy.onMeasureChild(
            behavior = this,
            parent = parent,
            child = child,
            parentWidthMeasureSpec = parentWidthMeasureSpec,
            widthUsed = widthUsed,
            parentHeightMeasureSpec = parentHeightMeasureSpec,
            heightUsed = heightUsed,
        )
    }

    /**
     * A strategy sizes the router during measure and may adjust sheet state during layout; onSlide
     * does nothing unless overridden.
     */
    internal abstract class LayoutStrategy {

        open fun onSlide(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            layoutDirection: Int,
            slideOffset: Float,
        ) {
        }

        abstract fun onMeasureChild(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int,
        ): Boolean
    }

    private object DefaultStrategy : LayoutStrategy() {

        override fun onMeasureChild(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int,
        ): Boolean {
            // Wrap-content height plus false leaves the measuring to CoordinatorLayout.
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }
    }

    /**
     * Despite the name, this sets the router's height to numerator/denominator of the parent
     * height, with the denominator defaulting to 10.
     */
    internal open class WidthRatioBehavior(
        private val numerator: Int,
        private val denominator: Int = 10,
    ) : LayoutStrategy() {

        override fun onMeasureChild(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int,
        ): Boolean {
            child.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // The division runs before the multiplication: a 1905 px parent with numerator 7 gives
            // 1905 / 10 = 190, then 190 * 7 = 1330 px exactly.
            parent.onMeasureChild(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(parentHeightMeasureSpec) / denominator * numerator,
                    View.MeasureSpec.EXACTLY,
                ),
                heightUsed,
            )

            // True because the child was measured above.
            return true
        }

        private companion object
    }

    /**
     * A wrap-content strategy that also pulls a sliding sheet into the half-expanded state during
     * layout.
     */
    internal open class CollapseOnDragStrategy : LayoutStrategy() {

        final override fun onSlide(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            layoutDirection: Int,
            slideOffset: Float,
        ) {
            // Once the sheet has a height and a positive offset, any state other than expanded or
            // dragging becomes half-expanded, so a sheet settling at offset 0.4 is set to
            // half-expanded.
            if (child.height > 0 && slideOffset > 0 && behavior.state != com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED && behavior.state != com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        override fun onMeasureChild(
            behavior: RouterOverlayBehavior,
            parent: CoordinatorLayout,
            child: StackRouterView,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int,
        ): Boolean {
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            return false
        }
    }

    private companion object RouterOverlayCompanion
}
