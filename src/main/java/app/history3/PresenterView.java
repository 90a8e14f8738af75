package app.history3;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

/**
 * Lifecycle-aware view that can show and hide a loading state.
 */
public interface PresenterView extends LifecycleComponent, Connectable {
    void showLoading();

    void hideLoading();

    /**
     * Commands are stateless singletons; each INSTANCE is the only value of its class, so compare
     * them by identity.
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
