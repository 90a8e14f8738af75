/*
 * Dagger factory that builds an AddCardBuilder: get() pulls an AppDependencies from the stored
 * provider, casts it and hands it to the static providePresenter, which constructs a new builder
 * on every call.
 */
package app.cardentry;

import javax.inject.Provider;

import app.bankcard.AppDependencies;

import dagger.internal.Factory;

public final class PresenterProvider implements Factory<AddCardBuilder> {
    private final Provider dependencyProvider;

    public PresenterProvider(Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public AddCardBuilder get() {
        // The raw Provider carries no type, so a provider yielding anything but AppDependencies
        // fails here with ClassCastException.
        return providePresenter((AppDependencies) dependencyProvider.get());
    }

    public static PresenterProvider create(Provider dependencyProvider) {
        return new PresenterProvider(dependencyProvider);
    }

    public static AddCardBuilder providePresenter(AppDependencies dependency) {
        return new AddCardBuilder(dependency);
    }
}
