/*
 * Dagger factory for VersionsProvider. create() returns one shared factory from a lazily loaded
 * holder class. get() and newInstance() build a new provider on every call.
 */
package versions;

import dagger.internal.Factory;

public final class VersionsFactory implements Factory {
    @Override
    public VersionsProvider get() {
        return newInstance();
    }

    public static VersionsFactory create() {
        return InstanceHolder.getInstance();
    }

    public static VersionsProvider newInstance() {
        return new VersionsProvider();
    }

    private static abstract class InstanceHolder {
        private static final VersionsFactory instance = new VersionsFactory();

        static VersionsFactory getInstance() {
            return instance;
        }
    }
}
