/*
 * Three singleton Binding variants, single, lazy and provider, are each also a StateHolder.
 * Private constructors leave INSTANCE as the only value of each, so the variants can be told apart
 * by reference.
 */
package app.review5;

import state.StateHolder;

public interface Binding extends StateHolder {

    final class SingleBinding implements Binding {
        public static final SingleBinding INSTANCE = new SingleBinding();

        private SingleBinding() {
        }

    }

    final class LazyBinding implements Binding {
        public static final LazyBinding INSTANCE = new LazyBinding();

        private LazyBinding() {
        }

    }

    final class ProviderBinding implements Binding {
        public static final ProviderBinding INSTANCE = new ProviderBinding();

        private ProviderBinding() {
        }

    }

}
