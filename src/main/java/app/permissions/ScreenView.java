/*
 * Declares a lifecycle-aware, Connectable component that returns a Router from getState and takes
 * dismiss, start and refresh callbacks. ScreenEvent offers two singleton StateHolder values,
 * Loaded and Failed.
 */
package app.permissions;

import router.Router;
import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

public interface ScreenView extends LifecycleComponent, Connectable {
    Router getState();

    void onDismiss();

    void onStart();

    void onRefresh();

    interface ScreenEvent extends StateHolder {
        final class Loaded implements ScreenEvent {
            public static final Loaded INSTANCE = new Loaded();

            private Loaded() {
            }
        }

        final class Failed implements ScreenEvent {
            public static final Failed INSTANCE = new Failed();

            private Failed() {
            }
        }
    }
}
