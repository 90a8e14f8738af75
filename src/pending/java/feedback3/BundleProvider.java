/*
 * Builds a StoresIntent from five raw providers. get() casts their values to ActivityLauncher,
 * DispatcherProvider, AppService, MessageBannerManager and PhoneNumberSourceSupport and passes
 * them to create() in that order. Because Factory and Provider are raw types, a mis-wired provider
 * is caught only by those casts, as a ClassCastException.
 */
package feedback3;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import phone.PhoneNumberSourceSupport;
import service.AppService;

public final class BundleProvider implements Factory {

    private final Provider dbProvider;

    private final Provider preferencesProvider;

    private final Provider networkProvider;

    private final Provider loggerProvider;

    private final Provider configProvider;

    /**
     * Arguments are stored by position: the first goes to dbProvider, which get() reads as the
     * ActivityLauncher, and the fifth goes to configProvider, read as the
     * PhoneNumberSourceSupport.
     */
    public BundleProvider(Provider bundleProvider, Provider dbProvider, Provider preferencesProvider, Provider networkProvider, Provider loggerProvider) {
        this.dbProvider = bundleProvider;
        this.preferencesProvider = dbProvider;
        this.networkProvider = preferencesProvider;
        this.loggerProvider = networkProvider;
        this.configProvider = loggerProvider;
    }

    public static BundleProvider of(Provider bundleProvider, Provider dbProvider, Provider preferencesProvider, Provider networkProvider, Provider loggerProvider) {
        return new BundleProvider(bundleProvider, dbProvider, preferencesProvider, networkProvider, loggerProvider);
    }

    public static StoresIntent create(ActivityLauncher bundleProvider, DispatcherProvider dbProvider, AppService preferencesProvider, MessageBannerManager networkProvider, PhoneNumberSourceSupport loggerProvider) {
        return new StoresIntent(bundleProvider, dbProvider, preferencesProvider, networkProvider, loggerProvider);
    }

    @Override
    public StoresIntent get() {
        // Fields are read in declaration order; a failing provider or cast stops the rest.
        return create((ActivityLauncher) this.dbProvider.get(), (DispatcherProvider) this.preferencesProvider.get(), (AppService) this.networkProvider.get(), (MessageBannerManager) this.loggerProvider.get(), (PhoneNumberSourceSupport) this.configProvider.get());
    }
}
