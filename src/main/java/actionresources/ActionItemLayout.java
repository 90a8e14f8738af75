package actionresources;

import uz.korzinka.go.R;

/** The layout that actionbinding.ActionItemBinding inflates. */
public final class ActionItemLayout {
    private ActionItemLayout() {
    }

    public static final int layoutId = R.layout.action_item;
}
