/*
 * Supplies the app.permissions ScreenBuilder to Dagger. Each get call reads a
 * PermissionsDependencies from the held Provider and builds a new ScreenBuilder from it through
 * newInstance.
 */
package app.permissions;

import javax.inject.Provider;
import dagger.internal.Factory;
import permissions.PermissionsDependencies;

public final class PresenterFactory implements Factory<ScreenBuilder> {
    private final Provider<PermissionsDependencies> provider;

    public PresenterFactory(Provider<PermissionsDependencies> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<PermissionsDependencies> provider) {
        return new PresenterFactory(provider);
    }

    public static ScreenBuilder newInstance(PermissionsDependencies dependencies) {
        return new ScreenBuilder(dependencies);
    }

    @Override
    public ScreenBuilder get() {
        return newInstance(provider.get());
    }
}
