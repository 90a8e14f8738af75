/*
 * StateHolder subtype offering one ready singleton implementation, Instance.INSTANCE, which has a
 * private constructor.
 */
package app.injection.feature;

import state.StateHolder;

public interface Holder extends StateHolder {

    final class Instance implements Holder {

        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }
}
