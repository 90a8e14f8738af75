package app.error;

/** Failure that wraps an original throwable/cause. */
public final class WrappedFailure extends WrappedThrowable {

    /**
     * The given throwable, null included, goes to WrappedThrowable unchanged.
     */
    public WrappedFailure(Throwable throwable) {
        super(throwable);
    }
}
