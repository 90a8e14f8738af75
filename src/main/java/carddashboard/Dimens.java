/*
 * Aliases three card dashboard dimension resources under short names; each field holds an R.dimen
 * id, not a size in pixels.
 */
package carddashboard;

import uz.korzinka.go.R;

/** Heights of the extended card views' bodies. */
public final class Dimens {
    public static final int collapsedHeight = R.dimen.carddashboard_collapsedHeight;
    public static final int expandedHeight = R.dimen.carddashboard_expandedHeight;
    public static final int headerCardHeight = R.dimen.carddashboard_headerCardHeight;

    private Dimens() {
    }
}
