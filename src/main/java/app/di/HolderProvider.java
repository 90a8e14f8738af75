/*
 * Dagger factory with no inputs: get() builds a new ActivityDelegate2 on every call, while the
 * factory itself is one shared instance.
 */
package app.di;

import dagger.internal.Factory;

public final class HolderProvider implements Factory<ActivityDelegate2> {
    @Override
    public ActivityDelegate2 get() {
        return HolderProvider.createHolder();
    }

    public static HolderProvider getInstance() {
        return HolderProvider.Holder.getInstance();
    }

    public static ActivityDelegate2 createHolder() {
        return new ActivityDelegate2();
    }

    /**
     * The nested class is initialised only on the first getInstance() call, and JVM class
     * initialisation creates INSTANCE exactly once, even across threads.
     */
    private static abstract class Holder {
        private static final HolderProvider INSTANCE = new HolderProvider();

        static HolderProvider getInstance() {
            return HolderProvider.Holder.INSTANCE;
        }
    }
}
