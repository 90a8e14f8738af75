/*
 * Dagger-style factory for the phone input router. It keeps five providers; get() reads each one
 * once, in field order, and forwards the values to the static provideRouter, which calls the
 * AuthPhoneInputRouter constructor with the same argument order. The resource manager travels
 * alongside the three screen builders. Nothing is kept between calls, so each get() returns a
 * separate router even when the providers hand out shared builders. create() and the public
 * constructor are interchangeable.
 */
package app.authphone;

import app.history3.ComponentBuilder;
import app.webpage2.WebPageComponentBuilder;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import promotion.details.locale.LocalePromotionDetailsBuilder;
import rib.RibHost;

/**
 * The sign-in phone input's router, in the form Dagger generates for a module's provides method:
 * a new {@link AuthPhoneInputRouter} on each get(), over the host and the builders of the screens
 * it shows over the form (change phone, language selection, web page).
 */
public final class HistoryModel implements Factory<AuthPhoneInputRouter> {
    private final Provider<RibHost> ribHostProvider;

    private final Provider<ComponentBuilder> changePhoneBuilderProvider;

    private final Provider<LocalePromotionDetailsBuilder> languageSelectionBuilderProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<WebPageComponentBuilder> webPageBuilderProvider;

    /**
     * The order is host, change-phone builder, language builder, resources, web-page builder.
     * provideRouter and the router's constructor use the same order, so changing it in one place
     * means changing it in all three.
     */
    public HistoryModel(Provider<RibHost> ribHostProvider, Provider<ComponentBuilder> changePhoneBuilderProvider,
                        Provider<LocalePromotionDetailsBuilder> languageSelectionBuilderProvider,
                        Provider<ResourceManager> resourceManagerProvider,
                        Provider<WebPageComponentBuilder> webPageBuilderProvider) {
        this.ribHostProvider = ribHostProvider;
        this.changePhoneBuilderProvider = changePhoneBuilderProvider;
        this.languageSelectionBuilderProvider = languageSelectionBuilderProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.webPageBuilderProvider = webPageBuilderProvider;
    }

    @Override
    public AuthPhoneInputRouter get() {
        // If any of the five providers throws, get() throws too and no router is built.
        return provideRouter(ribHostProvider.get(), changePhoneBuilderProvider.get(),
                languageSelectionBuilderProvider.get(), resourceManagerProvider.get(), webPageBuilderProvider.get());
    }

    public static HistoryModel create(Provider<RibHost> ribHostProvider,
                                      Provider<ComponentBuilder> changePhoneBuilderProvider,
                                      Provider<LocalePromotionDetailsBuilder> languageSelectionBuilderProvider,
                                      Provider<ResourceManager> resourceManagerProvider,
                                      Provider<WebPageComponentBuilder> webPageBuilderProvider) {
        return new HistoryModel(ribHostProvider, changePhoneBuilderProvider, languageSelectionBuilderProvider,
                resourceManagerProvider, webPageBuilderProvider);
    }

    /**
     * This is static, so generated graph code can build the router without an instance of this
     * factory. It does no null checks, unlike the store module, so a null builder or resource
     * manager reaches the router's constructor unchanged.
     */
    public static AuthPhoneInputRouter provideRouter(RibHost ribHost, ComponentBuilder changePhoneBuilder,
                                                     LocalePromotionDetailsBuilder languageSelectionBuilder,
                                                     ResourceManager resourceManager,
                                                     WebPageComponentBuilder webPageBuilder) {
        return new AuthPhoneInputRouter(ribHost, changePhoneBuilder, languageSelectionBuilder, resourceManager,
                webPageBuilder);
    }
}
