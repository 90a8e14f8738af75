package app.bankcard;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/**
 * The sign-in phone input's connector, in the form Dagger generates for a module's provides
 * method: a new {@link CacheHolder} without a config on each get() (its labels go to the fallback
 * cache).
 */
public final class BankCardFactoryModule implements Factory<CacheHolder> {
    private static final BankCardFactoryModule INSTANCE = new BankCardFactoryModule();

    public static BankCardFactoryModule create() {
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
