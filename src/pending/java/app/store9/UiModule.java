/*
 * A singleton module whose two methods build a fresh ItemBinding, or a CacheHolder constructed
 * with null, on every call.
 */
package app.store9;

import app.cache.CacheHolder;
import ui.ItemBinding;

public final class UiModule {
    public static final UiModule INSTANCE = new UiModule();

    private UiModule() {
    }

    public final ItemBinding provideUi() {
        return new ItemBinding();
    }

    public final CacheHolder provideConfig() {
        return new CacheHolder(null);
    }
}
