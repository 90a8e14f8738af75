/*
 * Supplies PermissionPlugin instances: get delegates to newInstance, which builds a new plugin on
 * each call, and create returns a new factory.
 */
package app.di.launch;

import dagger.internal.Factory;

public final class PermissionFactory implements Factory<PermissionPlugin> {
    public PermissionFactory() {
    }

    public static PermissionFactory create() {
        return new PermissionFactory();
    }

    public static PermissionPlugin newInstance() {
        return new PermissionPlugin();
    }

    @Override
    public PermissionPlugin get() {
        return newInstance();
    }
}
