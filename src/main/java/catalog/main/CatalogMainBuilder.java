/*
 * Builds the catalog main tab's dependency graph. create checks the host and deps for null and
 * makes a ComponentImpl, whose initialize wraps four SwitchingProviders (ids 0 to 3) in
 * DoubleCheck so each binding is built once, on first use. getRootComponent asks for the presenter
 * (id 3), which pulls the connector (id 2) and the store (id 1), and the store pulls the
 * repository (id 0). The SwitchingProvider cases null-check each deps value they use, while the
 * public getters pass the deps' values straight through.
 */
package catalog.main;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.card4.ListRepository;
import app.catalog3.CatalogComponent;
import app.catalog3.CatalogLoader;
import app.catalog3.CatalogViewModel;
import app.launch.ActivityLauncher;
import app.network.EventBus;
import banner.MessageBannerManager;
import catalog2.CatalogComponentFactory;
import catalog2.CatalogMainFactory;
import catalog3.CatalogRepository;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;
import settings2.CatalogMainInputProducer;
import settings2.SettingsPresenter;
import settings2.SettingsView;
import support.LanguageSourceSupport;

/**
 * The graph of {@link CatalogMainComponent} (the catalog main tab), written in the form Dagger
 * generates: builder().create(host, deps) makes one ComponentImpl; the repository, the store (kept
 * in the host's instance keeper), the connector and the presenter are single per component. Every
 * other binding is read from the home graph through {@link CatalogMainDependencies}.
 */
public final class CatalogMainBuilder {
    private CatalogMainBuilder() {
    }

    /**
     * Each call returns a new Factory; every create on it makes an independent graph.
     */
    public static CatalogMainComponent.Factory builder() {
        return new Factory();
    }

    private static final class Factory implements CatalogMainComponent.Factory {
        @Override
        public CatalogMainComponent create(RibHost buildParams, CatalogMainDependencies catalogMainDeps) {
            Preconditions.checkNotNull(buildParams);
            Preconditions.checkNotNull(catalogMainDeps);
            // The constructor takes the deps first and the host second, the reverse of create's
            // parameters.
            return new ComponentImpl(catalogMainDeps, buildParams);
        }
    }

    private static final class ComponentImpl implements CatalogMainComponent {
        private final CatalogMainDependencies catalogMainDeps;

        private final RibHost buildParams;

        /**
         * The component's self-reference, handed to every SwitchingProvider so its get can reach
         * the deps, the host and the other providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CatalogRepository> repositoryProvider;

        private Provider<CatalogComponent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<SettingsPresenter> presenterProvider;

        private ComponentImpl(CatalogMainDependencies catalogMainDepsParam, RibHost buildParamsParam) {
            this.catalogMainDeps = catalogMainDepsParam;
            this.buildParams = buildParamsParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // All four providers are set before any get can run, because initialize finishes
            // inside the constructor; a SwitchingProvider reads the sibling fields only when its
            // get is called, so the order of these lines does not matter.
            this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogRepository>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<CatalogComponent>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<SettingsPresenter>(componentImpl, 3));
        }

        @Override
        public SettingsView getRootComponent() {
            // The first call builds the whole graph: the presenter needs the connector and the
            // store, and the store needs the repository; later calls return the memoized
            // presenter.
            return presenterProvider.get();
        }

        /**
         * These getters return the deps' values directly, without the checkNotNullFromComponent
         * that the SwitchingProvider cases apply.
         */
        @Override public ListRepository getListRepository() { return catalogMainDeps.getListRepository(); }
        @Override public app.migration.CatalogRepository getRequestSupport() { return catalogMainDeps.getRequestSupport(); }
        @Override public EventBus getCatalogRestClient() { return catalogMainDeps.getCatalogRestClient(); }
        @Override public DispatcherProvider getDispatcherProvider() { return catalogMainDeps.getDispatcherProvider(); }
        @Override public MessageBannerManager getMessageBannerManager() { return catalogMainDeps.getMessageBannerManager(); }
        @Override public ActivityLauncher getActivityLauncher() { return catalogMainDeps.getActivityLauncher(); }
        @Override public AnalyticsManager getAnalyticsManager() { return catalogMainDeps.getAnalyticsManager(); }
        @Override public LanguageSourceSupport getLanguageSourceSupport() { return catalogMainDeps.getLanguageSourceSupport(); }
        @Override public StoreFactory getStoreFactory() { return catalogMainDeps.getStoreFactory(); }
        @Override public CatalogMainInputProducer getCatalogMainInputProducer() { return catalogMainDeps.getCatalogMainInputProducer(); }
        @Override public ResourceManager resourceManager() { return catalogMainDeps.resourceManager(); }

        /**
         * One Provider class serves all four bindings; id picks which object get builds, and the
         * cast to T holds because initialize pairs each id with its matching type.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                final ComponentImpl c = componentImpl;
                final CatalogMainDependencies d = c.catalogMainDeps;
                switch (id) {
                    case 0:
                        // The repository is built from six deps values, each null-checked.
                        return (T) new CatalogRepository(
                                Preconditions.checkNotNullFromComponent(d.getListRepository()),
                                Preconditions.checkNotNullFromComponent(d.getRequestSupport()),
                                Preconditions.checkNotNullFromComponent(d.getCatalogRestClient()),
                                Preconditions.checkNotNullFromComponent(d.getDispatcherProvider()),
                                Preconditions.checkNotNullFromComponent(d.getMessageBannerManager()),
                                Preconditions.checkNotNullFromComponent(d.resourceManager()));
                    case 1:
                        // repositoryProvider.get() is called twice here but, being memoized,
                        // returns one instance, so the CatalogLoader and the CatalogViewModel
                        // share the same repository.
                        return (T) CatalogComponentFactory.INSTANCE.create(
                                new CatalogLoader(c.repositoryProvider.get()),
                                c.buildParams,
                                new CatalogViewModel(
                                        Preconditions.checkNotNullFromComponent(d.getActivityLauncher()),
                                        Preconditions.checkNotNullFromComponent(d.getAnalyticsManager()),
                                        c.repositoryProvider.get(),
                                        Preconditions.checkNotNullFromComponent(d.getDispatcherProvider())),
                                Preconditions.checkNotNullFromComponent(d.getLanguageSourceSupport()),
                                Preconditions.checkNotNullFromComponent(d.getStoreFactory()));
                    case 2:
                        // The connector comes from CatalogMainFactory over the input producer from
                        // the deps.
                        return (T) CatalogMainFactory.INSTANCE.create(
                                Preconditions.checkNotNullFromComponent(d.getCatalogMainInputProducer()));
                    case 3:
                        // Argument order fixes the build order on the first call: the connector
                        // (id 2) before the store (id 1).
                        return (T) new SettingsPresenter(
                                c.buildParams,
                                c.connectorProvider.get(),
                                Preconditions.checkNotNullFromComponent(d.getLanguageSourceSupport()),
                                c.storeProvider.get());
                    default:
                        // Only ids 0 to 3 are created in initialize, so any other id throws an
                        // AssertionError carrying that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
