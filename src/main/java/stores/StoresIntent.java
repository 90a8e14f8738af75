package stores;

import uz.korzinka.go.R;

/**
 * Root view id of the stores screen, which the auth phone flow's router overlay behavior tells
 * apart. Not final, so readers fetch the value at runtime.
 */
public abstract class StoresIntent {
    public static int viewId = R.id.stores_view;
}
