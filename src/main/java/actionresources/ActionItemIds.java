/*
 * Maps the action item layout's R.id values, all prefixed action_item_, to shorter field names for
 * its binding to use.
 */
package actionresources;

import uz.korzinka.go.R;

/** View ids of the layout that actionbinding.ActionItemBinding binds (the won-voucher modal). */
public final class ActionItemIds {
    /**
     * The constructor is private and is not called inside the class, so the class serves only as a
     * holder of constants.
     */
    private ActionItemIds() {
    }

    public static final int titleView = R.id.action_item_title;
    public static final int leadingIcon = R.id.action_item_leading_icon;
    public static final int trailingIcon = R.id.action_item_trailing_icon;
    public static final int primaryButton = R.id.action_item_primary;
    public static final int secondaryButton = R.id.action_item_secondary;
    public static final int actionButton = R.id.action_item_action;
    public static final int subtitleView = R.id.action_item_subtitle;
}
