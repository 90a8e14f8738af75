/*
 * Factory for ReviewActionExecutor whose own instance is a single shared object, while every get()
 * and create() call returns a fresh executor.
 */
package app.review5;

import dagger.internal.Factory;

public final class ScopedProvider implements Factory<ReviewActionExecutor> {
    public static ScopedProvider instance() {
        return ScopedHolder.instance();
    }

    public static ReviewActionExecutor create() {
        return new ReviewActionExecutor();
    }

    @Override
    public ReviewActionExecutor get() {
        return create();
    }

    /**
     * The holder class is initialized only on its first use, so INSTANCE is created lazily, and
     * the JVM's class initialization guards it across threads.
     */
    private static abstract class ScopedHolder {
        private static final ScopedProvider INSTANCE = new ScopedProvider();

        static ScopedProvider instance() {
            return INSTANCE;
        }
    }
}
