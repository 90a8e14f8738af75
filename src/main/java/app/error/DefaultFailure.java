package app.error;

/** Failure created with the base class's default cause. */
public final class DefaultFailure extends WrappedThrowable {

    /**
     * Takes no cause; WrappedThrowable's no-argument constructor decides the initial state.
     */
    public DefaultFailure() {
        super();
    }
}
