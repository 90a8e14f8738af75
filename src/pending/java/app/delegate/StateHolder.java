/*
 * Singleton whose create method returns a new DefaultStateStore, typed as StateStore, on each
 * call.
 */
package app.delegate;

public final class StateHolder {
        public static final StateHolder INSTANCE = new StateHolder();

        private StateHolder() {
        }

        public final StateStore create() {
                return new DefaultStateStore();
        }
}
