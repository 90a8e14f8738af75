/*
 * Factory that turns a SearchEffects into a Dispatcher. get() reads the effects provider on each
 * call and passes the result to provideFor. provideFor delegates to InputHandlerFactory.INSTANCE
 * and throws NullPointerException if that returns null.
 */
package app.component4;

import app.cache.Dispatcher;
import app.storelocator.SearchEffects;

public final class ConfigProvider implements dagger.internal.Factory {
    private final javax.inject.Provider effectsProvider;

    public ConfigProvider(javax.inject.Provider effectsProvider) {
        this.effectsProvider = effectsProvider;
    }

    public static Dispatcher provideFor(SearchEffects effects) {
        Dispatcher dispatcher = InputHandlerFactory.INSTANCE.createInputHandler(effects);
        return dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
    }

    public static ConfigProvider of(javax.inject.Provider effectsProvider) {
        return new ConfigProvider(effectsProvider);
    }

    @Override
    public Dispatcher get() {
        return provideFor((SearchEffects) effectsProvider.get());
    }
}
