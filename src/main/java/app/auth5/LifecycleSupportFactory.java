package app.auth5;

import app.receipts.PaperReceiptSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PaperReceiptPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class LifecycleSupportFactory implements Factory<PaperReceiptPolicy> {
    private final Provider<PaperReceiptSettings> paperReceiptPreferenceProvider;

    public LifecycleSupportFactory(Provider<PaperReceiptSettings> paperReceiptPreferenceProvider) {
        this.paperReceiptPreferenceProvider = paperReceiptPreferenceProvider;
    }

    public static LifecycleSupportFactory create(Provider<PaperReceiptSettings> paperReceiptPreferenceProvider) {
        return new LifecycleSupportFactory(paperReceiptPreferenceProvider);
    }

    public static PaperReceiptPolicy newInstance(PaperReceiptSettings paperReceiptPreference) {
        return new PaperReceiptPolicy(paperReceiptPreference);
    }

    @Override
    public PaperReceiptPolicy get() {
        return newInstance(paperReceiptPreferenceProvider.get());
    }
}
