/*
 * Contract for a view that has a lifecycle and can be connected. It exposes its Router and
 * commands to finish, close, open a URL, and show messages or errors.
 */
package app.presentation;

import androidx.annotation.NonNull;

import component.lifecycle.LifecycleComponent;

import app.cache.Connectable;

import state.StateHolder;

import router.Router;

public interface PresenterView extends LifecycleComponent, Connectable {
    /**
     * NavigationEvent has two singleton cases, DismissEvent and RetryEvent.
     */
    interface NavigationEvent extends StateHolder {

        final class DismissEvent implements NavigationEvent {

            /**
             * The constructor is private, so this field is the only DismissEvent and can be
             * compared by identity.
             */
            public static final DismissEvent instance = new DismissEvent();

            private DismissEvent() {

            }
        }

        final class RetryEvent implements NavigationEvent {

            /**
             * The constructor is private, so this field is the only RetryEvent and can be compared
             * by identity.
             */
            public static final RetryEvent instance = new RetryEvent();

            private RetryEvent() {

            }
        }
    }

    @NonNull
    Router getState();

    void finish();

    void openUrl(@NonNull String url);

    void showMessage( @NonNull String message );

    void showError( @NonNull String message );

    void close();
}
