/*
 * Sealed StateHolder type whose only permitted implementation is the Instance singleton, reached
 * through INSTANCE.
 */
package app.injection.factory;

import state.StateHolder;

public sealed interface Dependencies extends StateHolder permits Dependencies.Instance {

    final class Instance implements Dependencies {

        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }
}
