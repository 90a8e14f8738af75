package app.component4;

import app.cache.Dispatcher;
import app.storelocator.SearchEffects;

/**
 * Dagger-style provider for Dispatcher; get() reads effectsProvider on every call and nothing is
 * cached here.
 */
public final class ConfigProvider implements k7.c_2 {
    private final B7.a_2 effectsProvider;

    public ConfigProvider(B7.a_2 effectsProvider) {
        this.effectsProvider = effectsProvider;
    }

    public static Dispatcher provideFor(SearchEffects effects) {
        Dispatcher dispatcher = InputHandlerFactory.INSTANCE.createInputHandler(effects);
        return (Dispatcher) k7.e_2.e(dispatcher);
    }

    public static ConfigProvider of(B7.a_2 effectsProvider) {
        return new ConfigProvider(effectsProvider);
    }

    @Override
    public Dispatcher get() {
        return provideFor((SearchEffects) effectsProvider.get());
    }
}
