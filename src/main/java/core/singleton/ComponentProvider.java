/*
 * Serves Dagger an input-free factory for IntentExecutor. getInstance returns one shared
 * ComponentProvider that InstanceHolder creates on first access. get and create build a new
 * IntentExecutor on every call.
 */
package core.singleton;

import dagger.internal.Factory;

public final class ComponentProvider implements Factory<IntentExecutor> {

    private abstract static class InstanceHolder {
        private static final ComponentProvider INSTANCE = new ComponentProvider();

        static ComponentProvider getInstance() {
            return INSTANCE;
        }

    }

    public static ComponentProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static IntentExecutor create() {
        return new IntentExecutor();
    }

    @Override
    public IntentExecutor get() {
        return create();
    }
}
