package app.error;

/** Failure wrapping a raw {@link Throwable}. */
public final class ThrowableFailure extends WrappedThrowable {

    /**
     * The given throwable, null included, goes to WrappedThrowable unchanged.
     */
    public ThrowableFailure(Throwable throwable) {
        super(throwable);
    }
}
