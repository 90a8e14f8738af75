/*
 * Contract for a lifecycle-aware, connectable screen component: callers drive it through loading,
 * message and event calls, read its current state as a Value and signal closing, while the nested
 * Action types are the state-holder actions it handles.
 */
package app.cardentry;

import com.arkivanov.decompose.value.Value;

import event.ScreenEvent;

import app.cache.Connectable;

import component.lifecycle.LifecycleComponent;

import state.StateHolder;

public interface ScreenContract extends LifecycleComponent,Connectable {
    void showLoading();

    Value<?> getState();

    void showMessage(String text);

    void onClose();

    void showEvent(ScreenEvent event);

    /**
     * Both actions are stateless singletons with private constructors, so INSTANCE is the only
     * value of each and identity comparison is enough.
     */
    interface Action extends StateHolder {
        final class DismissAction implements Action {
            public static final DismissAction INSTANCE = new DismissAction();
            private DismissAction() {}
        }

        final class BackAction implements Action {
            public static final BackAction INSTANCE = new BackAction();
            private BackAction() {}
        }
    }
}
