/*
 * Picks the layout strategy for each overlay id in a router overlay behavior, sending two ids to
 * one collapse-on-drag strategy and every other id to the parent's choice.
 */
package uz.korzinka.go.feature.card.history.bank.feature.history.view.behavior;

import android.content.Context;
import android.util.AttributeSet;

import overlays.OverlayIds;

public final class RouterOverlayBehavior extends uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior {
    /**
     * One instance per behavior, shared by both the primary and the secondary id.
     */
    private final uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy overlayBehavior =
            new uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy();
    public RouterOverlayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy strategyForId(int types) {
        if (types == OverlayIds.primary)
            return overlayBehavior;
        if (types == OverlayIds.secondary)
            return overlayBehavior;
        return super.strategyForId(types);
    }
}
