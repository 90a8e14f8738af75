package feedback3;

import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import phone.PhoneNumberSourceSupport;
import service.AppService;

/**
 * Each get() builds a new StoresIntent, so callers never share one; nothing is cached here.
 */
public final class BundleProvider implements k7.c_2 {

    private final B7.a_2 dbProvider;

    private final B7.a_2 preferencesProvider;

    private final B7.a_2 networkProvider;

    private final B7.a_2 loggerProvider;

    private final B7.a_2 configProvider;

    /**
     * Field names lag the parameters by one: the first argument lands in dbProvider and becomes
     * the ActivityLauncher, and the fifth lands in configProvider and becomes the
     * PhoneNumberSourceSupport. Keep argument order matched to create, not to the names.
     */
    public BundleProvider(B7.a_2 bundleProvider, B7.a_2 dbProvider, B7.a_2 preferencesProvider, B7.a_2 networkProvider, B7.a_2 loggerProvider) {
        this.dbProvider = bundleProvider;
        this.preferencesProvider = dbProvider;
        this.networkProvider = preferencesProvider;
        this.loggerProvider = networkProvider;
        this.configProvider = loggerProvider;
    }

    public static BundleProvider of(B7.a_2 bundleProvider, B7.a_2 dbProvider, B7.a_2 preferencesProvider, B7.a_2 networkProvider, B7.a_2 loggerProvider) {
        return new BundleProvider(bundleProvider, dbProvider, preferencesProvider, networkProvider, loggerProvider);
    }

    public static StoresIntent create(ActivityLauncher bundleProvider, DispatcherProvider dbProvider, AppService preferencesProvider, MessageBannerManager networkProvider, PhoneNumberSourceSupport loggerProvider) {
        return new StoresIntent(bundleProvider, dbProvider, preferencesProvider, networkProvider, loggerProvider);
    }

    @Override
    public StoresIntent get() {
        // Casts throw ClassCastException if a held object's get() returns another type.
        return create((ActivityLauncher) this.dbProvider.get(), (DispatcherProvider) this.preferencesProvider.get(), (AppService) this.networkProvider.get(), (MessageBannerManager) this.loggerProvider.get(), (PhoneNumberSourceSupport) this.configProvider.get());
    }
}
