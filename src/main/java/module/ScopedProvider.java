/*
 * Factory for NewsActionProcessor. instance() returns one shared factory, created lazily through
 * the nested holder, while get() and create() build a new processor on every call.
 */
package module;

import dagger.internal.Factory;
import app.module2.NewsActionProcessor;

public final class ScopedProvider implements Factory<NewsActionProcessor> {
    public static ScopedProvider instance() {
        return ScopedHolder.instance();
    }

    public static NewsActionProcessor create() {
        return new NewsActionProcessor();
    }

    @Override
    public NewsActionProcessor get() {
        return create();
    }

    private static abstract class ScopedHolder {
        private static final ScopedProvider INSTANCE = new ScopedProvider();

        static ScopedProvider instance() {
            return INSTANCE;
        }
    }
}
