package app.error;

/**
 * Fallback failure created with the base class's default cause.
 */
public final class UnknownFailure extends WrappedThrowable {

    /**
     * Takes no cause; WrappedThrowable's no-argument constructor decides the initial state.
     */
    public UnknownFailure() {
        super();
    }
}
