/*
 * Exposes a single mutable static field initialised to a layout resource id.
 */
package app.resources3;

import uz.korzinka.go.R;

public abstract class LayoutIds
{
    public static int layoutId = R.layout.repeat_mask_item;
}
