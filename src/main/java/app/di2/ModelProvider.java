/*
 * Dagger factory that gets a Dependencies object from the wrapped provider on each get() call and
 * wraps it in a new ComponentBuilder. create performs that same step directly when a Dependencies
 * instance is already at hand.
 */
package app.di2;

import app.injection2.Dependencies;

public final class ModelProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ModelProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ModelProvider of(javax.inject.Provider provider) {
        return new ModelProvider(provider);
    }

    public static ComponentBuilder create(Dependencies dependencies) {
        return new ComponentBuilder(dependencies);
    }

    @Override
    public ComponentBuilder get() {
        return create((Dependencies) provider.get());
    }
}
