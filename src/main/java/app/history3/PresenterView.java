/*
 * Combines the lifecycle and Connectable contracts with two click callbacks and a closed set of
 * commands.
 */
package app.history3;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

/**
 * Lifecycle-aware rib of a confirm/cancel choice: its view reports which button was tapped.
 */
public interface PresenterView extends LifecycleComponent, Connectable {
    void onConfirmClicked();

    void onCancelClicked();

    /**
     * Sealed with exactly two permitted singletons, so a switch over PresenterCommands can cover
     * every case without a default branch.
     */
    public sealed interface PresenterCommands extends StateHolder permits PresenterCommands.ResetCommand, PresenterCommands.NoOpCommand {

        final class ResetCommand implements PresenterCommands {

            public static final ResetCommand INSTANCE = new ResetCommand();

            private ResetCommand() {
            }
        }

        final class NoOpCommand implements PresenterCommands {

            public static final NoOpCommand INSTANCE = new NoOpCommand();

            private NoOpCommand() {
            }
        }
    }
}
