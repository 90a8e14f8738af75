/*
 * StateHolder marker whose single stateless value is NoopHandlerImpl.INSTANCE; the private
 * constructor prevents any other.
 */
package core.singleton;

import state.StateHolder;

public interface NoopHandler extends StateHolder {
    final class NoopHandlerImpl implements NoopHandler {
        public static final NoopHandlerImpl INSTANCE = new NoopHandlerImpl();

        private NoopHandlerImpl() {
        }
    }
}
