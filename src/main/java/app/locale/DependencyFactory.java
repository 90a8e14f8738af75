/*
 * Builds a LocaleActivityDelegate from two providers, so each get() makes a new delegate.
 */
package app.locale;

import localization.LocaleManager;
import app.callback.Listener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public DependencyFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyFactory create(Provider firstProvider, Provider secondProvider) {
        return new DependencyFactory(firstProvider, secondProvider);
    }

    public static LocaleActivityDelegate newInstance(Listener callback, LocaleManager actions) {
        return new LocaleActivityDelegate(callback, actions);
    }

    @Override
    public LocaleActivityDelegate get() {
        // The first provider must yield a Listener and the second a LocaleManager. The casts are
        // unchecked, so swapped providers fail here with ClassCastException.
        return newInstance((Listener) firstProvider.get(), (LocaleManager) secondProvider.get());
    }
}
