package router;

import uz.korzinka.go.R;

/** Layout resources that the router bindings name under RouterLayoutIds. */
public final class RouterLayoutIds {
    private RouterLayoutIds() {
    }

    public static final int overlayLayout = R.layout.overlay_layout;
    public static final int stackLayout = R.layout.stack_router_view;
}
