/*
 * Builds the loyalty card history list component. factory().create checks the three inputs and
 * makes one AltaNoListImpl, whose providers are all set up in initialize but build nothing until
 * first asked. The node from altaNo() and the navigation plugin from multibindings() are built
 * from the same host, router and store providers. The node also gets the dispatcher made from the
 * opener's input producer. Each dependency the opener supplies is fetched from it again on every
 * getter call, and null is rejected.
 */
package altano;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.Dispatcher;
import app.card.state.AltaNoListComponent;
import app.card.state.NorviTecMiddleware;
import app.card4.NewsDao;
import app.detail.di.CardNumberBuilder;
import app.di.multi.AltaNoStoreFactory;
import app.di.multi.ProviderFactory;
import app.export.AltaNo;
import app.export.AltaNoRouter;
import app.export.CardNumberHolder;
import app.export.ExportJobFactory;
import app.export.MergerFactory;
import app.export.SyncTask;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link AltaNoList} (the loyalty card history list), written in the form Dagger
 * generates. The host, the dependencies and the params (the host's model) are bound instances; the
 * router, the connector and the list's store are single per component, so the node and its
 * navigation plugin share them; the executor is made on each request.
 */
public final class DaggerAltaNoList {
    private DaggerAltaNoList() {
    }

    public static AltaNoList.AltaNoListFactory factory() {
        return new Factory();
    }

    private static final class Factory implements AltaNoList.AltaNoListFactory {
        @Override
        public AltaNoList create(RibHost buildContext, Database altaNoListDeps, CardNumberHolder altaNoParams) {
            // A null input throws here rather than at the first provider call.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(altaNoListDeps);
            Preconditions.checkNotNull(altaNoParams);
            // The constructor takes deps first; the three types differ, so reordering cannot pass
            // one input as another.
            return new AltaNoListImpl(altaNoListDeps, buildContext, altaNoParams);
        }
    }

    private static final class AltaNoListImpl implements AltaNoList {
        private final Database altaNoListDeps;

        private final RibHost buildContext;

        private final CardNumberHolder altaNoParams;

        /**
         * A reference to this component, which is given to the CardNumberBuilder inside the
         * router.
         */
        private final AltaNoListImpl altaNoListImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<AltaNoRouter> altaNoRouterProvider;

        private Provider<Dispatcher> dispatcherProvider;

        private Provider<AltaNoListComponent> altaNoListComponentProvider;

        private Provider<AltaNo> altaNoNodeProvider;

        private Provider<PluginComponent> stackNavigationComponentProvider;

        private AltaNoListImpl(Database altaNoListDepsParam, RibHost buildContextParam,
                CardNumberHolder altaNoParamsParam) {
            this.altaNoListDeps = altaNoListDepsParam;
            this.buildContext = buildContextParam;
            this.altaNoParams = altaNoParamsParam;
            initialize();
        }

        /**
         * Makes a new middleware on each call, but its only caller is the store provider, which
         * runs once, so one middleware exists per component.
         */
        private NorviTecMiddleware norviTecMiddleware() {
            return new NorviTecMiddleware(getAnalyticsManager(), getDispatcherProvider(),
                    getLanguageSourceSupport(), getNewsDao(), getNorviTecRestClient(),
                    getMessageBannerManager(), getResourceManager());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // InstanceFactory always returns the given host, so the node and the plugin receive
            // the same host as the rest of the graph.
            this.buildContextProvider = InstanceFactory.create(buildContext);
            this.altaNoRouterProvider = DoubleCheck.provider(new Provider<AltaNoRouter>() {
                @Override
                public AltaNoRouter get() {
                    return new AltaNoRouter(buildContext, new CardNumberBuilder(altaNoListImpl));
                }
            });
            // The dispatcher is made once, on first use, from the input producer the opener
            // supplies.
            this.dispatcherProvider = DoubleCheck.provider(new Provider<Dispatcher>() {
                @Override
                public Dispatcher get() {
                    return ProviderFactory.provide(getAltaNoListInputProducer());
                }
            });
            // The store is built from the host, the params, the middleware and the opener's store
            // factory, on the first request from either the node or the plugin, whichever comes
            // first.
            this.altaNoListComponentProvider = DoubleCheck.provider(new Provider<AltaNoListComponent>() {
                @Override
                public AltaNoListComponent get() {
                    return AltaNoStoreFactory.INSTANCE.create(buildContext, altaNoParams,
                            norviTecMiddleware(), getStoreFactory());
                }
            });
            // Unlike the providers above, this one is not wrapped in DoubleCheck, so the component
            // itself does not cache the node.
            this.altaNoNodeProvider = (Provider) ExportJobFactory.of(buildContextProvider, altaNoRouterProvider,
                    dispatcherProvider, altaNoListComponentProvider);
            this.stackNavigationComponentProvider = (Provider) MergerFactory.of(buildContextProvider,
                    altaNoRouterProvider, altaNoListComponentProvider);
        }

        /**
         * Each getter asks the opener's deps again on every call and throws a NullPointerException
         * on a null result.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getDispatcherProvider());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getNewsDao());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getAnalyticsManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getLanguageSourceSupport());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getNorviTecRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getResourceManager());
        }

        /**
         * Passed to ProviderFactory.provide by the dispatcher provider; it is read only once per
         * component because that provider caches.
         */
        @Override
        public SyncTask getAltaNoListInputProducer() {
            return Preconditions.checkNotNullFromComponent(altaNoListDeps.getAltaNoListInputProducer());
        }

        @Override
        public AltaNo altaNo() {
            return altaNoNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> multibindings() {
            // The set always holds exactly one element, the navigation plugin, and it cannot be
            // modified.
            return Collections.<PluginComponent>singleton(stackNavigationComponentProvider.get());
        }
    }
}
