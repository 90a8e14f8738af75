/*
 * Holds a layout resource ID that is read from R when the class initializes.
 */
package app.resources;

import uz.korzinka.go.R;

public abstract class LayoutIds {
    public static int layoutResourceId = R.layout.fragment_view_balance;
}
