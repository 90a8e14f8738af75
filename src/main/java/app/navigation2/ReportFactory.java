/*
 * Dagger factory for WelvaRoInputActor. It captures six providers at construction and, on each
 * get(), resolves them and passes the values to newInstance by position.
 */
package app.navigation2;

import javax.inject.Provider;
import app.welvaro.WelvaRoInputPayload;
import dispatchers.DispatcherProvider;
import api.NorviTecRestClient;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import analytics3.AnalyticsManager;
import dagger.internal.Factory;

/**
 * Builds a new WelvaRoInputActor per get(). All six providers are resolved on every call and
 * none is cached.
 */
public final class ReportFactory implements Factory<WelvaRoInputActor> {
    private final Provider<MessageBannerManager> bannerManagerProvider;
    /**
     * coordinatorProvider supplies the payload and coordinatorProvider2 the AnalyticsManager;
     * these field names do not follow the types they hold.
     */
    private final Provider<WelvaRoInputPayload> coordinatorProvider;
    private final Provider<AnalyticsManager> coordinatorProvider2;
    /**
     * managerProvider holds the rest client and managerProvider2 the DispatcherProvider, so get()
     * reads managerProvider2 first to match newInstance.
     */
    private final Provider<NorviTecRestClient> managerProvider;
    private final Provider<DispatcherProvider> managerProvider2;
    /**
     * Supplies the ResourceManager, the fifth argument.
     */
    private final Provider<ResourceManager> routerProvider;

    /**
     * Constructor parameters follow the same sequence as newInstance, so the value passed as
     * provider2 ends up as the actor's second argument.
     */
    public ReportFactory(Provider<WelvaRoInputPayload> provider, Provider<DispatcherProvider> provider2, Provider<NorviTecRestClient> provider3, Provider<MessageBannerManager> provider4, Provider<ResourceManager> provider5, Provider<AnalyticsManager> provider6) {
        this.coordinatorProvider = provider;
        this.managerProvider2 = provider2;
        this.managerProvider = provider3;
        this.bannerManagerProvider = provider4;
        this.routerProvider = provider5;
        this.coordinatorProvider2 = provider6;
    }

    public static ReportFactory of(Provider<WelvaRoInputPayload> provider, Provider<DispatcherProvider> provider2, Provider<NorviTecRestClient> provider3, Provider<MessageBannerManager> provider4, Provider<ResourceManager> provider5, Provider<AnalyticsManager> provider6) {
        return new ReportFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order is payload, DispatcherProvider, NorviTecRestClient, MessageBannerManager,
     * ResourceManager, AnalyticsManager. get() must pass providers in this same sequence.
     */
    public static WelvaRoInputActor newInstance(WelvaRoInputPayload cashbackCoordinator, DispatcherProvider cashbackManager, NorviTecRestClient cashbackDispatcher, MessageBannerManager cashbackRouter, ResourceManager cashbackDataSource, AnalyticsManager cashbackCardFactory) {
        return new WelvaRoInputActor(cashbackCoordinator, cashbackManager, cashbackDispatcher, cashbackRouter, cashbackDataSource, cashbackCardFactory);
    }

    @Override
    public WelvaRoInputActor get() {
        // Arguments are evaluated left to right, so the first provider that throws stops the call,
        // and the providers after it are never asked.
        return newInstance(this.coordinatorProvider.get(), this.managerProvider2.get(), this.managerProvider.get(), this.bannerManagerProvider.get(), this.routerProvider.get(), this.coordinatorProvider2.get());
    }
}
