/*
 * Dagger factory that builds a StoreLocatorPresenter from three providers. get reads each provider
 * in order, casts the results to host, dispatcher and binding, and passes them to newInstance.
 * Each get call returns a new presenter.
 */
package app.storelocator;

import javax.inject.Provider;

import app.cache.Dispatcher;

import app.factory3.ComponentBinding;

import dagger.internal.Factory;

import rib.RibHost;

public final class DependencyFactory implements Factory {
        private final Provider first;
        private final Provider second;
        private final Provider third;

        public DependencyFactory(Provider first, Provider second, Provider third) {
                this.first = first;
                this.second = second;
                this.third = third;
        }

        public static DependencyFactory create(Provider first, Provider second, Provider third) {
                return new DependencyFactory(first, second, third);
        }

        public static StoreLocatorPresenter newInstance(RibHost host, Dispatcher service, ComponentBinding binding) {
                return new StoreLocatorPresenter(host, service, binding);
        }

        @Override
        public StoreLocatorPresenter get() {
                // A provider yielding any other type fails its cast with ClassCastException. Each
                // call creates a new presenter and keeps none.
                return newInstance((RibHost)this.first.get(), (Dispatcher)this.second.get(), (ComponentBinding)this.third.get());
        }
}
