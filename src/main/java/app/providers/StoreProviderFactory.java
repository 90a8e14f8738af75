package app.providers;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory;
import dagger.internal.Factory;

/**
 * Gives MVIKotlin's default store factory; the activity graph caches it, so its stores share one.
 */
public final class StoreProviderFactory implements Factory<StoreFactory> {
    public static StoreProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StoreFactory provideStoreFactory() {
        return new DefaultStoreFactory();
    }

    @Override
    public StoreFactory get() {
        return provideStoreFactory();
    }

    private static final class InstanceHolder {
        private static final StoreProviderFactory INSTANCE = new StoreProviderFactory();
    }
}
