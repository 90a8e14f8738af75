/*
 * Dagger factory for NorviTecViewModel with nine providers. The constructor, of(), newInstance and
 * get() share one argument order: analytics, timer, dispatcher, NewsDao, rest client, banner
 * manager, reorder support, Lifecycle, resources. The fields are declared in another order, so
 * their layout is no guide to the order of the call.
 */
package app.personaldata;

import javax.inject.Provider;
import analytics3.AnalyticsManager;
import timing.ElapsedTimer;
import dispatchers.DispatcherProvider;
import app.card4.NewsDao;
import api.NorviTecRestClient;
import banner.MessageBannerManager;
import support.CardReorderSupport;
import support.Lifecycle;
import core.resources.ResourceManager;
import dagger.internal.Factory;

/**
 * Builds a new NorviTecViewModel on each get(). All nine providers are resolved at that point, so
 * an exception from any of them aborts the whole call.
 */
public final class DashboardFactory implements Factory<NorviTecViewModel> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<MessageBannerManager> bannerManagerProvider;
    private final Provider<CardReorderSupport> cardReorderSupportProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<NorviTecRestClient> norviTecRestClientProvider;
    private final Provider<NewsDao> loyalCardsDaoProvider;
    private final Provider<Lifecycle> velveVelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * Declared last, but it supplies the second argument, the ElapsedTimer.
     */
    private final Provider<ElapsedTimer> timerProvider;

    /**
     * Each provider is stored under its type. All nine types differ, so if get() passed two of
     * them in swapped positions to newInstance, the code would fail to compile rather than
     * misroute a value.
     */
    public DashboardFactory(Provider<AnalyticsManager> provider, Provider<ElapsedTimer> provider2, Provider<DispatcherProvider> provider3, Provider<NewsDao> provider4, Provider<NorviTecRestClient> provider5, Provider<MessageBannerManager> provider6, Provider<CardReorderSupport> provider7, Provider<Lifecycle> provider8, Provider<ResourceManager> provider9) {
        this.analyticsManagerProvider = provider;
        this.timerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.loyalCardsDaoProvider = provider4;
        this.norviTecRestClientProvider = provider5;
        this.bannerManagerProvider = provider6;
        this.cardReorderSupportProvider = provider7;
        this.velveVelProvider = provider8;
        this.resourceManagerProvider = provider9;
    }

    /**
     * Takes the same nine providers in the same order as the constructor and simply forwards them
     * to it.
     */
    public static DashboardFactory of(Provider<AnalyticsManager> provider, Provider<ElapsedTimer> provider2, Provider<DispatcherProvider> provider3, Provider<NewsDao> provider4, Provider<NorviTecRestClient> provider5, Provider<MessageBannerManager> provider6, Provider<CardReorderSupport> provider7, Provider<Lifecycle> provider8, Provider<ResourceManager> provider9) {
        return new DashboardFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds the view model from values that are already resolved, so a caller holding all nine
     * objects can skip the providers.
     */
    public static NorviTecViewModel newInstance(AnalyticsManager cashbackManager, ElapsedTimer cashbackDispatcher, DispatcherProvider cashbackRouter, NewsDao cashbackDataSource, NorviTecRestClient cashbackCardFactory, MessageBannerManager cashbackInteractor, CardReorderSupport cashbackLogger, Lifecycle cashbackConverter, ResourceManager cashbackNodeFactory) {
        return new NorviTecViewModel(cashbackManager, cashbackDispatcher, cashbackRouter, cashbackDataSource, cashbackCardFactory, cashbackInteractor, cashbackLogger, cashbackConverter, cashbackNodeFactory);
    }

    @Override
    public NorviTecViewModel get() {
        // Providers are read in constructor order. loyalCardsDaoProvider supplies the NewsDao and
        // velveVelProvider supplies the Lifecycle.
        return newInstance(this.analyticsManagerProvider.get(), this.timerProvider.get(), this.dispatcherProvider.get(), this.loyalCardsDaoProvider.get(), this.norviTecRestClientProvider.get(), this.bannerManagerProvider.get(), this.cardReorderSupportProvider.get(), this.velveVelProvider.get(), this.resourceManagerProvider.get());
    }
}
