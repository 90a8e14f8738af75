/*
 * Supplies ActivityLauncherPlugin instances: get delegates to the static newInstance, which builds
 * a new plugin with no arguments on each call.
 */
package app.di.launch;

import dagger.internal.Factory;

public final class DatabaseFactory implements Factory<ActivityLauncherPlugin> {
    public DatabaseFactory() {
    }

    public static DatabaseFactory create() {
        return new DatabaseFactory();
    }

    public static ActivityLauncherPlugin newInstance() {
        return new ActivityLauncherPlugin();
    }

    @Override
    public ActivityLauncherPlugin get() {
        return newInstance();
    }
}
