/*
 * Wires the promotion details screen from the parent's deps. The factory checks the host, the deps
 * and the payload, then hands them to the component, whose initialize sets up five memoising
 * providers. The store's executor is built around the same input producer instance that the
 * component's getter returns. The router is built with calendar and list builders that receive
 * this component. The node and the plugin both take that one router and that one store. The
 * remaining getters forward parent dependencies unchanged, so anything reading them through this
 * component sees exactly what the parent offers.
 */
package app.promotion.details;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.cardselection.PromotionDetailsAttemptsInputProducer;
import app.launch.ActivityLauncher;
import app.promotion.factory.PromotionFeatureFactory;
import app.promotiondetails.PromotionDetailsDeps;
import app.request.RequestHandler;
import app.router2.PromotionDetails;
import app.router2.PromotionDetailsNode;
import app.router2.PromotionDetailsPayload;
import app.router2.PromotionDetailsRouter;
import app.router2.RouterComponent;
import banner.MessageBannerManager;
import calendar.CalendarBuilder;
import cardlist.ui.PromotionDetailsBuilder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.PromotionRestClient;
import promotion.PromotionDetailsExecutor;
import promotion.PromotionDetailsStore;
import rib.RibHost;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.LanguageSourceSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link PromotionDetailsComponent} (the lottery attempts: the attempts list and the
 * calendar over it), written in the form Dagger generates. The host, the dependencies and the model
 * (the payload the promotion details router hands) are bound instances; the router, the store and
 * the input producer that the store and the list share are single per component, so the node and
 * its navigation plugin share them; the graph is the Deps of its children (calendar, attempts list).
 */
final class DaggerPromotionDetailsComponent {
    private DaggerPromotionDetailsComponent() {
    }

    /**
     * Each call returns a new factory, and each create builds a separate graph, so two graphs
     * never share a router, store or producer.
     */
    public static PromotionDetailsComponent.PromotionDetailsFactory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionDetailsComponent.PromotionDetailsFactory {
        @Override
        public PromotionDetailsComponent create(RibHost buildContext, PromotionDetailsDeps promotionDetailsDeps,
                PromotionDetailsPayload payload) {
            // All three bound values are checked before any provider exists, so a missing payload
            // fails here with a NullPointerException.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsDeps);
            Preconditions.checkNotNull(payload);
            return new PromotionDetailsComponentImpl(promotionDetailsDeps, buildContext, payload);
        }
    }

    private static final class PromotionDetailsComponentImpl implements PromotionDetailsComponent {
        private final PromotionDetailsDeps promotionDetailsDeps;

        private final RibHost buildContext;

        private final PromotionDetailsPayload payload;

        /**
         * Assigned by a field initialiser, which runs before the constructor body, so it is
         * already set when initialize passes it to the child builders.
         */
        private final PromotionDetailsComponentImpl promotionDetailsComponentImpl = this;

        private Provider<PromotionDetailsAttemptsInputProducer> promotionDetailsAttemptsInputProducerProvider;

        private Provider<PromotionDetailsRouter> promotionDetailsRouterProvider;

        private Provider<PromotionDetailsStore> promotionStoreProvider;

        private Provider<PromotionDetailsNode> promotionDetailsNodeProvider;

        private Provider<RouterComponent> routerComponentProvider;

        private PromotionDetailsComponentImpl(PromotionDetailsDeps promotionDetailsDepsParam, RibHost buildContextParam,
                PromotionDetailsPayload payloadParam) {
            this.promotionDetailsDeps = promotionDetailsDepsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * Only assigns providers and calls none of them. Each anonymous get reads the other
         * provider fields when it is invoked, so no get may run before initialize has assigned
         * them all. The constructor ensures this by calling initialize last.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wrapped in DoubleCheck so that the store's executor and
            // getPromotionDetailsAttemptsInputProducer receive the same producer instance; without
            // it they would hold separate instances.
            this.promotionDetailsAttemptsInputProducerProvider = DoubleCheck.provider(
                    new Provider<PromotionDetailsAttemptsInputProducer>() {
                        @Override
                        public PromotionDetailsAttemptsInputProducer get() {
                            return new PromotionDetailsAttemptsInputProducer();
                        }
                    });
            // The router gets the payload plus two child builders constructed with this component.
            // Memoising it means the node and the plugin both hold this one router.
            this.promotionDetailsRouterProvider = DoubleCheck.provider(new Provider<PromotionDetailsRouter>() {
                @Override
                public PromotionDetailsRouter get() {
                    return new PromotionDetailsRouter(buildContext, new CalendarBuilder(promotionDetailsComponentImpl),
                            payload, new PromotionDetailsBuilder(promotionDetailsComponentImpl));
                }
            });
            // The store is made from a new executor over the shared producer and from the parent's
            // store factory. The factory is read through getStoreFactory, so a null from the
            // parent throws here.
            this.promotionStoreProvider = DoubleCheck.provider(new Provider<PromotionDetailsStore>() {
                @Override
                public PromotionDetailsStore get() {
                    return PromotionFeatureFactory.INSTANCE.create(buildContext,
                                    new PromotionDetailsExecutor(promotionDetailsAttemptsInputProducerProvider.get()),
                                    getStoreFactory());
                }
            });
            // The node receives the shared router, the shared store and its own CacheHolder.
            // Because the provider memoises, one node exists per component and getComponentContext
            // always returns it.
            this.promotionDetailsNodeProvider = DoubleCheck.provider(new Provider<PromotionDetailsNode>() {
                @Override
                public PromotionDetailsNode get() {
                    return new PromotionDetailsNode(buildContext, promotionDetailsRouterProvider.get(), new CacheHolder(null),
                            promotionStoreProvider.get());
                }
            });
            // Takes the memoised router and store, so this plugin and the node act on the same
            // pair of objects.
            this.routerComponentProvider = DoubleCheck.provider(new Provider<RouterComponent>() {
                @Override
                public RouterComponent get() {
                    return new RouterComponent(buildContext, promotionDetailsRouterProvider.get(),
                            promotionStoreProvider.get());
                }
            });
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // This getter and the other pass-through ones below re-read the parent deps on each
            // call and throw NullPointerException on null. They are what this graph offers the
            // calendar and list builders it was passed to.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAnalyticsManager());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getCardReorderSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getClock2());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLanguageSourceSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLifecycle());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNorviTecRestClient());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPromotionRestClient());
        }

        @Override
        public RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getRequestHandler());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getResourceManager());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSendOtpSourceSupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Also called inside the store provider, so the parent's store factory is checked when
            // the store is first created.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getStoreFactory());
        }

        @Override
        public analytics3.AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAppReviewSupport());
        }

        @Override
        public support.BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBalanceVisibilitySupport());
        }

        @Override
        public api.BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBankCardRestClient());
        }

        @Override
        public support.TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBralaRoSupport());
        }

        @Override
        public app.card4.BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBrariRaEntityDao());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLoyalCardRestClient());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPermissionRequester());
        }

        @Override
        public app.review.ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getReviewManager());
        }

        @Override
        public api.SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSelriRenRestClient());
        }

        @Override
        public app.card4.SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSyncRepository());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getVoucherRestClient());
        }

        @Override
        public PromotionDetailsAttemptsInputProducer getPromotionDetailsAttemptsInputProducer() {
            // Returns the memoised producer, the same instance the store's executor was given.
            return promotionDetailsAttemptsInputProducerProvider.get();
        }

        @Override
        public PromotionDetails getComponentContext() {
            // Returns the memoised node, typed here as PromotionDetails; repeated calls yield that
            // one instance.
            return promotionDetailsNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getSubscriptions() {
            // A one-element set holding the memoised plugin. Collections.singleton makes it
            // immutable, so callers cannot add further plugins to it.
            return Collections.<PluginComponent>singleton(routerComponentProvider.get());
        }

        @Override
        public prefs.Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPreferences());
        }

        @Override
        public support.LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLogoutSupport());
        }

        @Override
        public api.AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAuthRestClient());
        }

        @Override
        public biometrics.BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBiometricsSupport());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNavigator());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBralaRoRestClient());
        }

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPinCodeSource());
        }
    }
}
