/*
 * Supplies BiometricPlugin instances: get delegates to newInstance, which constructs a new plugin
 * with no arguments on each call.
 */
package app.di.settings;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory<BiometricPlugin> {
    public SettingsStoreFactory() {
    }

    public static SettingsStoreFactory create() {
        return new SettingsStoreFactory();
    }

    public static BiometricPlugin newInstance() {
        return new BiometricPlugin();
    }

    @Override
    public BiometricPlugin get() {
        return newInstance();
    }
}
