/*
 * Contract for a lifecycle-aware, connectable home view that can be refreshed, exposes a Router
 * and switches to a page by integer index.
 */
package app.home.rib;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;

public interface StateView extends LifecycleComponent, Connectable {
    void refresh();

    router.Router getState();

    void selectPage(int i);

    public interface ScreenComponent extends state.StateHolder {
        /**
         * Stateless singleton: the private constructor makes INSTANCE the only object of this
         * type.
         */
        public static final class EmptyImpl implements ScreenComponent {
            public static final ScreenComponent.EmptyImpl INSTANCE = new ScreenComponent.EmptyImpl();

            private EmptyImpl() {
            }
        }
    }
}
