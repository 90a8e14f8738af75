/*
 * Dagger factory that builds a new StoreLocatorComponent on each get, from the dependencies its
 * single provider supplies.
 */
package app.storelocator;

import javax.inject.Provider;

import app.component3.ComponentDependencies;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
        private final Provider provider;

        public ProviderFactory(Provider provider) {
                this.provider = provider;
        }

        public static ProviderFactory create(Provider provider) {
                return new ProviderFactory(provider);
        }

        public static StoreLocatorComponent newInstance(ComponentDependencies deps) {
        return new StoreLocatorComponent(deps);
    }

        @Override
        public StoreLocatorComponent get() {
                // The provider is read on every call, and its value is cast to
                // ComponentDependencies.
                return newInstance((ComponentDependencies)this.provider.get());
        }
}
