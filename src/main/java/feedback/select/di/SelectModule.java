package feedback.select.di;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/**
 * The connector of the image preview: a new {@link CacheHolder} on each get(), in the form Dagger
 * generates for a module's provides method.
 */
public final class SelectModule implements Factory<CacheHolder> {
    private static final SelectModule INSTANCE = new SelectModule();

    public static SelectModule create() {
        return INSTANCE;
    }

    public static CacheHolder provideConnector() {
        return new CacheHolder(null);
    }

    @Override
    public CacheHolder get() {
        return provideConnector();
    }
}
