package app.history;

import app.history3.ComponentBuilder;
import app.phone3.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The change-phone-number screen's builder, in the form Dagger generates for a module's provides
 * method: a new {@link ComponentBuilder} on each get(), over the parent graph as its deps.
 */
public final class HistoryPresenterProvider implements Factory<ComponentBuilder> {
    private final Provider<? extends Router> depsProvider;

    public HistoryPresenterProvider(Provider<? extends Router> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public ComponentBuilder get() {
        return new ComponentBuilder(depsProvider.get());
    }

    public static HistoryPresenterProvider create(Provider<? extends Router> depsProvider) {
        return new HistoryPresenterProvider(depsProvider);
    }
}
