/*
 * Dagger factory that wraps the Set from one provider in a new CallbackList on each get(). The raw
 * Set is passed as is, with no check of its element type.
 */
package app.core;

import javax.inject.Provider;

import java.util.Set;

import dagger.internal.Factory;

public final class SetFactory implements Factory {

    private final Provider provider;

    public SetFactory(Provider provider) {
        this.provider = provider;
    }

    public static SetFactory create(Provider provider) {
        return new SetFactory(provider);
    }

    public static CallbackList newInstance(Set set) {
        return new CallbackList(set);
    }

    @Override
    public CallbackList get() {
        return newInstance((Set) provider.get());
    }
}
