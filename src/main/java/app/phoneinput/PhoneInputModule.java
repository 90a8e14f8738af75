package app.phoneinput;

import analytics3.AnalyticsManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import phoneinput.PhoneInputExecutor;
import support.PhoneNumberSourceSupport;

/**
 * The sign-in phone input's executor, in the form Dagger generates for a module's provides
 * method: a new {@link PhoneInputExecutor} on each get(), from the analytics manager and the known
 * phone number's source.
 */
public final class PhoneInputModule implements Factory<PhoneInputExecutor> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<PhoneNumberSourceSupport> phoneNumberSourceProvider;

    public PhoneInputModule(Provider<AnalyticsManager> analyticsManagerProvider,
                            Provider<PhoneNumberSourceSupport> phoneNumberSourceProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.phoneNumberSourceProvider = phoneNumberSourceProvider;
    }

    @Override
    public PhoneInputExecutor get() {
        return provideExecutor(analyticsManagerProvider.get(), phoneNumberSourceProvider.get());
    }

    public static PhoneInputModule create(Provider<AnalyticsManager> analyticsManagerProvider,
                                          Provider<PhoneNumberSourceSupport> phoneNumberSourceProvider) {
        return new PhoneInputModule(analyticsManagerProvider, phoneNumberSourceProvider);
    }

    public static PhoneInputExecutor provideExecutor(AnalyticsManager analyticsManager,
                                                     PhoneNumberSourceSupport phoneNumberSource) {
        return new PhoneInputExecutor(analyticsManager, phoneNumberSource);
    }
}
