/*
 * Builds the loyalty card history host's object graph. The nested Factory checks its three inputs
 * and creates a TorbeVanComponentImpl, whose constructor stores them and then wires four lazy
 * providers in initialize. The router, store and node providers draw on each other on first use,
 * so asking for the node through getComponent also builds the router and the store. getItems then
 * reuses those same two instances for the navigation plugin. Every other getter forwards to the
 * TorbeVanDeps passed in, read anew on each call, so the children built by the router reach the
 * parent's objects through this component.
 */
package app.torbevan;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.activity.ActivityPlugin;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.export.AltaNoBuilder;
import app.export.SyncTask;
import app.garvolia.AltaNoActionProcessor;
import app.garvolia.AltaNoStore;
import app.garvolia.FlowScope;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStoresKt;
import app.loyalty.history2.DetailsNodeBuilder;
import app.permissions2.PermissionRequester;
import app.telvazo.rib.AltaNoComponent;
import app.telvazo.rib.AltaNoRouter;
import app.telvazo.rib.CardNumber;
import app.telvazo.rib.TelvaZoNode;
import app.telvazo.rib.TelvaZoRib;
import banner.MessageBannerManager;
import calendar.CalendarBuilder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import network.StoreReviewRestClient;
import rest.LoyalCardRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link TorbeVanBuilder} (the loyalty card's history host: the history list, the
 * calendar and a purchase's details), written in the form Dagger generates. The host, the
 * dependencies and the card ({@link CardNumber}) are bound instances; the router, the store (kept in
 * the host's instance keeper) and the list's input producer ({@link SyncTask}) are single per
 * component, so the node and its navigation plugin share them; the graph is the Deps of its
 * children.
 */
final class DaggerTorbeVanComponent {
    private DaggerTorbeVanComponent() {
    }

    /**
     * Each call returns a new stateless Factory; the graph itself is made only by create.
     */
    public static TorbeVanBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements TorbeVanBuilder.Factory {
        @Override
        public TorbeVanBuilder create(RibHost buildContext, TorbeVanDeps torbeVanDeps, CardNumber cardNumber) {
            // Each argument is checked before anything is built, so a null host, deps or card
            // number throws NullPointerException from create rather than later from a provider.
            // Each call makes a separate component with its own router, store and SyncTask.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(torbeVanDeps);
            Preconditions.checkNotNull(cardNumber);
            return new TorbeVanComponentImpl(torbeVanDeps, buildContext, cardNumber);
        }
    }

    private static final class TorbeVanComponentImpl implements TorbeVanBuilder {
        private final TorbeVanDeps torbeVanDeps;

        private final RibHost buildContext;

        private final CardNumber cardNumber;

        /**
         * Inside the anonymous Provider classes below, this means the Provider, so this field is
         * how they pass the component itself to the child builders.
         */
        private final TorbeVanComponentImpl torbeVanComponentImpl = this;

        private Provider<SyncTask> syncTaskProvider;

        private Provider<AltaNoRouter> routerProvider;

        private Provider<FlowScope> storeProvider;

        private Provider<TelvaZoNode> nodeProvider;

        private TorbeVanComponentImpl(TorbeVanDeps torbeVanDepsParam, RibHost buildContextParam,
                CardNumber cardNumberParam) {
            this.torbeVanDeps = torbeVanDepsParam;
            this.buildContext = buildContextParam;
            this.cardNumber = cardNumberParam;
            // initialize runs after the three fields are set. The providers read buildContext and
            // cardNumber only when first called, but all four providers must be assigned before
            // any getter runs.
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes each provider create its object once, on the first get, and return
            // that same instance afterward, also across threads.
            this.syncTaskProvider = DoubleCheck.provider(new Provider<SyncTask>() {
                @Override
                public SyncTask get() {
                    return new SyncTask();
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<AltaNoRouter>() {
                @Override
                public AltaNoRouter get() {
                    // Each of the three child builders gets this component as its Deps, so they
                    // receive the getters below.
                    return new AltaNoRouter(buildContext, new CalendarBuilder(torbeVanComponentImpl),
                            new DetailsNodeBuilder(torbeVanComponentImpl), new AltaNoBuilder(torbeVanComponentImpl),
                            cardNumber);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<FlowScope>() {
                @Override
                public FlowScope get() {
                    // The store's action processor wraps the single SyncTask, the same object that
                    // getAltaNoListInputProducer returns, so the store and any caller of that
                    // getter hold one shared SyncTask. getStoreFactory is read from the deps when
                    // this lambda runs.
                    return InstanceKeeperStoresKt.getOrCreateStore(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(AltaNoStore.class),
                            () -> new AltaNoStore(new AltaNoActionProcessor(syncTaskProvider.get()),
                                    getStoreFactory()));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<TelvaZoNode>() {
                @Override
                public TelvaZoNode get() {
                    // The node takes the same router and store instances as the plugin made in
                    // getItems, because both come from the single-instance providers.
                    return new TelvaZoNode(buildContext, routerProvider.get(), new CacheHolder(null),
                            storeProvider.get());
                }
            });
        }

        @Override
        public TelvaZoRib getComponent() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getItems() {
            // The set and the AltaNoComponent inside it are new on each call, while the router and
            // store passed to it are the component's single instances.
            return Collections.<PluginComponent>singleton(
                    new AltaNoComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public SyncTask getAltaNoListInputProducer() {
            return syncTaskProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws NullPointerException if the deps return null. This
            // getter and the ones below cache nothing and ask the deps again on each call.
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getResourceManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getLanguageSourceSupport());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getNorviTecRestClient());
        }

        @Override
        public StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getStoreReviewRestClient());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getActivityLauncher());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getLoyalCardRestClient());
        }

        @Override
        public ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getActivityPlugin());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(torbeVanDeps.getPermissionRequester());
        }
    }
}
