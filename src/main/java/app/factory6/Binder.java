/*
 * Two singleton markers implement Binder and, through it, StateHolder. Their private constructors
 * keep INSTANCE as the only value of each, so a comparison by reference is enough to tell them
 * apart.
 */
package app.factory6;

import state.StateHolder;

public interface Binder extends StateHolder {

    final class SingleFactory implements Binder {
        public static final SingleFactory INSTANCE = new SingleFactory();

        private SingleFactory() {
        }
    }

    final class ProviderBinder implements Binder {
        public static final ProviderBinder INSTANCE = new ProviderBinder();

        private ProviderBinder() {
        }
    }

}
