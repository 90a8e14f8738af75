package app.locale;

import app.component10.AppComponent;
import dagger.internal.Factory;
import javax.inject.Provider;
import promotion.details.locale.LocalePromotionDetailsBuilder;

/**
 * The language selection screen's builder, in the form Dagger generates for a module's provides
 * method: a new {@link LocalePromotionDetailsBuilder} on each get(), over the parent graph as its
 * deps.
 */
public final class LocaleProvider implements Factory<LocalePromotionDetailsBuilder> {
    private final Provider<? extends AppComponent> depsProvider;

    public LocaleProvider(Provider<? extends AppComponent> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public LocalePromotionDetailsBuilder get() {
        return new LocalePromotionDetailsBuilder(depsProvider.get());
    }

    public static LocaleProvider create(Provider<? extends AppComponent> depsProvider) {
        return new LocaleProvider(depsProvider);
    }
}
