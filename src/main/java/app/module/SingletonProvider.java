/*
 * Shares one factory instance through a lazily loaded holder class, yet every get() or create()
 * call constructs a new SelectExecutor.
 */
package app.module;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
    public static SingletonProvider instance() {
        return SingletonHolder.getInstance();
    }

    public static SelectExecutor create() {
        return new SelectExecutor();
    }

    @Override
    public SelectExecutor get() {
        return create();
    }

    /**
     * The holder class is loaded on the first call to instance().
     */
    private abstract static class SingletonHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();

        static SingletonProvider getInstance() {
            return INSTANCE;
        }
    }
}
