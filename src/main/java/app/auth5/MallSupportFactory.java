package app.auth5;

import app.mall.ActivityToggle;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SelriRenPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class MallSupportFactory implements Factory<SelriRenPolicy> {
    private final Provider<ActivityToggle> selriRenPreferenceProvider;

    public MallSupportFactory(Provider<ActivityToggle> selriRenPreferenceProvider) {
        this.selriRenPreferenceProvider = selriRenPreferenceProvider;
    }

    public static MallSupportFactory create(Provider<ActivityToggle> selriRenPreferenceProvider) {
        return new MallSupportFactory(selriRenPreferenceProvider);
    }

    public static SelriRenPolicy newInstance(ActivityToggle selriRenPreference) {
        return new SelriRenPolicy(selriRenPreference);
    }

    @Override
    public SelriRenPolicy get() {
        return newInstance(selriRenPreferenceProvider.get());
    }
}
