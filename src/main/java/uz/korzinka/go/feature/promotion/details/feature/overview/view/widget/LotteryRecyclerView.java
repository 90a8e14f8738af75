/*
 * A RecyclerView that cannot be flung and that reports which adapter position a SnapHelper settles
 * on. attachSnapHelper binds the helper to this view and adds a scroll listener. When scrolling
 * stops, the listener asks the helper for the snapped view and calls the callback only if that
 * position differs from the last one reported.
 */
package uz.korzinka.go.feature.promotion.details.feature.overview.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LotteryRecyclerView extends RecyclerView {
    public LotteryRecyclerView(Context context, AttributeSet attrs) {
        // Bit 4 in the mask makes the bridge pass 0 as defStyleAttr while keeping attrs.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Each call adds another listener, so calling it twice reports every change twice.
     */
    public final void attachSnapHelper(SnapHelper snapHelper, Function1<Integer, Unit> onChangePosition) {
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new SnapPositionListener(snapHelper, onChangePosition));
    }

    // Flinging is disabled.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    // Default-arguments bridge: bit 2 drops attrs, bit 4 uses 0 as defStyleAttr.
    public LotteryRecyclerView(Context context, AttributeSet attrs, int i, int i1, DefaultConstructorMarker marker) {
        this(context, (i1 & 2) != 0 ? null : attrs, (i1 & 4) != 0 ? 0 : i);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    private static final class SnapPositionListener extends RecyclerView.OnScrollListener {
        private final SnapHelper snapHelper;
        private final Function1<Integer, Unit> onChangePosition;
        private int lastPosition;

        public SnapPositionListener(SnapHelper snapHelper, Function1<Integer, Unit> onChangePosition) {
            super();
            this.snapHelper = snapHelper;
            this.onChangePosition = onChangePosition;
            // findSnappedPosition also returns -1 when no view is snapped, so a first idle state
            // with nothing snapped reports nothing.
            this.lastPosition = -1;
        }

        private final int findSnappedPosition(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) return -1;

            View snappedView = snapHelper.findSnapView(layoutManager);
            if (snappedView == null) return -1;

            return layoutManager.getPosition(snappedView);
        }

        private final void notifyPositionChanged(RecyclerView recyclerView) {
            int position = findSnappedPosition(recyclerView);

            // Example: after reporting 3, settling on 3 again calls nothing, and settling on 4
            // calls the callback with 4. Losing the snap view later reports -1.
            if (lastPosition != position) {
                onChangePosition.invoke(position);
                lastPosition = position;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state is checked, so positions passed during a drag or settle are
            // never reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyPositionChanged(recyclerView);
            }
        }
    }
}
