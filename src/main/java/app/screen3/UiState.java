/*
 * Closed set of six UI state markers. Each is a final nested class with a private constructor and
 * one static INSTANCE, so every state has exactly one object. That allows comparison by identity
 * or instanceof. None of them carries data.
 */
package app.screen3;

public interface UiState {
    final class Idle implements UiState {
        /**
         * The private constructor leaves INSTANCE as the only Idle object. The other five states
         * follow the same pattern.
         */
        public static final UiState.Idle INSTANCE = new UiState.Idle();

        private Idle() {
        }
    }

    final class Loading implements UiState {
        public static final UiState.Loading INSTANCE = new UiState.Loading();

        private Loading() {
        }
    }

    final class Success implements UiState {
        public static final UiState.Success INSTANCE = new UiState.Success();

        private Success() {
        }
    }

    final class Failure implements UiState {
        public static final UiState.Failure INSTANCE = new UiState.Failure();

        private Failure() {
        }
    }

    final class Nothing implements UiState {
        public static final UiState.Nothing INSTANCE = new UiState.Nothing();

        private Nothing() {
        }
    }

    final class Error implements UiState {
        public static final UiState.Error INSTANCE = new UiState.Error();

        private Error() {
        }
    }
}
