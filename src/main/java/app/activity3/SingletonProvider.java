/*
 * Dagger factory that builds a new ActivityDelegate2 on each get(); the factory itself is one
 * shared instance.
 */
package app.activity3;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<ActivityDelegate2> {
    public static SingletonProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ActivityDelegate2 createHolder() {
        return new ActivityDelegate2();
    }

    @Override
    public ActivityDelegate2 get() {
        return createHolder();
    }

    /**
     * Loaded on the first getInstance() call, so the shared factory is built lazily and only once.
     */
    private abstract static class InstanceHolder {
        private static final SingletonProvider instance_holder = new SingletonProvider();
        static SingletonProvider getInstance() {
            return instance_holder;
        }
    }
}
