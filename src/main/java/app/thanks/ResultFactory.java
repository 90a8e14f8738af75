/*
 * Dagger factory that is itself a lazily built singleton, yet returns a new ThanksExecutor on
 * every get call.
 */
package app.thanks;

import dagger.internal.Factory;

public final class ResultFactory implements Factory {

    /**
     * Class initialization on the first create call builds INSTANCE once, thread-safely.
     */
    private static abstract class Holder {
        private static final ResultFactory INSTANCE = new ResultFactory();

        static ResultFactory instance() {
            return INSTANCE;
        }
    }

    public static ResultFactory create() {
        return Holder.instance();
    }

    public static ThanksExecutor createCaller() {
        return new ThanksExecutor();
    }

    @Override
    public ThanksExecutor get() {
        return createCaller();
    }
}
