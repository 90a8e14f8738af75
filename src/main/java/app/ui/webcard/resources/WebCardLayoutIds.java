package app.ui.webcard.resources;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under WebCardLayoutIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class WebCardLayoutIds {
    public static int layoutResourceId = R.layout.layout_resource_id;
}
