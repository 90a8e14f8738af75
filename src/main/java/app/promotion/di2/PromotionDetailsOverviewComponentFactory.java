/*
 * Builds the lottery attempts list for one host, from its dependencies and a CardList payload, and
 * serves as the deps of its card change child. The builder rejects null arguments and makes one
 * component, whose constructor sets up five memoized providers. getDependencies() builds the node
 * from the router, the attempts dispatcher and the store. getChildKeys() builds the plugin from
 * that same router and store. Dependency getters read the dependencies anew on each call and throw
 * NullPointerException on a null.
 */
package app.promotion.di2;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.Dispatcher;
import app.card4.NewsDao;
import app.cardselection.CardListStore;
import app.cardselection.PromotionDetailsAttemptsInputProducer;
import app.cardselection.PromotionMiddleware;
import app.loyalty.card3.LoyaltyCardComponentFactory;
import app.promotion.factory2.PromotionDetailsAttemptsFactory;
import app.promotion.factory2.PromotionDetailsStoreFactory;
import banner.MessageBannerManager;
import cardlist.ui.CardList;
import cardlist.ui.CardListComponent;
import cardlist.ui.PromotionDetailsNode;
import cardlist.ui.PromotionDetailsRib;
import cardlist.ui.PromotionDetailsRouter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.PromotionRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link PromotionDetailsOverviewComponent} (the lottery attempts list: the attempts of
 * the selected card, its date filter and its card change), written in the form Dagger generates. The
 * host, the dependencies and the model (the list's payload) are bound instances; the router, the
 * store and the connector are single per component, so the node and its plugin share them; the
 * graph is the Deps of its card change child.
 */
public final class PromotionDetailsOverviewComponentFactory {
    private PromotionDetailsOverviewComponentFactory() {
    }

    public static PromotionDetailsOverviewComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements PromotionDetailsOverviewComponent.Builder {
        @Override
        public PromotionDetailsOverviewComponent create(RibHost buildContext,
                PromotionDetailsDependencies promotionDetailsOverviewDeps, CardList pushPromptOverviewBinding) {
            // All three, the payload included, must be non-null, or NullPointerException is thrown
            // here.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsOverviewDeps);
            Preconditions.checkNotNull(pushPromptOverviewBinding);
            return new PromotionDetailsOverviewComponentImpl(promotionDetailsOverviewDeps, buildContext,
                    pushPromptOverviewBinding);
        }
    }

    private static final class PromotionDetailsOverviewComponentImpl implements PromotionDetailsOverviewComponent {
        private final PromotionDetailsDependencies promotionDetailsOverviewDeps;

        private final RibHost buildContext;

        private final CardList pushPromptOverviewBinding;

        /**
         * Refers to this object from inside the anonymous providers, where this is the Provider;
         * the router's card change factory is handed it as deps.
         */
        private final PromotionDetailsOverviewComponentImpl promotionDetailsOverviewComponentImpl = this;

        private Provider<PromotionDetailsRouter> promotionDetailsRouterProvider;

        private Provider<CardListStore> cardListStoreProvider;

        private Provider<Dispatcher> dispatcherProvider;

        private Provider<PromotionDetailsNode> promotionDetailsNodeProvider;

        private Provider<CardListComponent> cardListComponentProvider;

        private PromotionDetailsOverviewComponentImpl(PromotionDetailsDependencies promotionDetailsOverviewDepsParam,
                RibHost buildContextParam, CardList pushPromptOverviewBindingParam) {
            this.promotionDetailsOverviewDeps = promotionDetailsOverviewDepsParam;
            this.buildContext = buildContextParam;
            this.pushPromptOverviewBinding = pushPromptOverviewBindingParam;
            initialize();
        }

        /**
         * Makes a new middleware on each call; only the store provider calls it, once, so the
         * store owns one. It takes the payload along with five dependencies.
         */
        private PromotionMiddleware promotionMiddleware() {
            return new PromotionMiddleware(getAnalyticsManager(), getDispatcherProvider(), getLanguageSourceSupport(),
                    getMessageBannerManager(), pushPromptOverviewBinding, getPromotionRestClient());
        }

        /**
         * Assignment order does not matter: each lambda reads the provider fields only when it
         * runs, after the constructor has set them all.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // The router and the card change factory inside it are made once, on the first get
            // from the node or the plugin.
            this.promotionDetailsRouterProvider = DoubleCheck.provider(new Provider<PromotionDetailsRouter>() {
                @Override
                public PromotionDetailsRouter get() {
                    return new PromotionDetailsRouter(buildContext,
                            new LoyaltyCardComponentFactory(promotionDetailsOverviewComponentImpl));
                }
            });
            // The payload reaches the store twice: through the middleware and directly.
            this.cardListStoreProvider = DoubleCheck.provider(new Provider<CardListStore>() {
                @Override
                public CardListStore get() {
                    return PromotionDetailsStoreFactory.INSTANCE.create(buildContext, promotionMiddleware(),
                            pushPromptOverviewBinding, getStoreFactory());
                }
            });
            // This field holds the attempts Dispatcher, built from the attempts input producer. It
            // is not getDispatcherProvider(), which returns the DispatcherProvider dependency.
            // Only the node takes it.
            this.dispatcherProvider = DoubleCheck.provider(new Provider<Dispatcher>() {
                @Override
                public Dispatcher get() {
                    return PromotionDetailsAttemptsFactory.INSTANCE.create(getPromotionDetailsAttemptsInputProducer());
                }
            });
            // The node is built with the router, the dispatcher and the store, forcing all three
            // on first use.
            this.promotionDetailsNodeProvider = DoubleCheck.provider(new Provider<PromotionDetailsNode>() {
                @Override
                public PromotionDetailsNode get() {
                    return new PromotionDetailsNode(buildContext, promotionDetailsRouterProvider.get(),
                            dispatcherProvider.get(), cardListStoreProvider.get());
                }
            });
            // The plugin shares the router and the store with the node, but not the dispatcher;
            // whichever is built first creates them.
            this.cardListComponentProvider = DoubleCheck.provider(new Provider<CardListComponent>() {
                @Override
                public CardListComponent get() {
                    return new CardListComponent(buildContext, promotionDetailsRouterProvider.get(),
                            cardListStoreProvider.get());
                }
            });
        }

        /**
         * Each dependency getter calls the dependencies on every call, with no caching; the store
         * provider and the middleware read them only once, when the store is first built.
         */
        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getLanguageSourceSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getNewsDao());
        }

        /**
         * Read only when the dispatcher is first built, so a null from the dependencies fails the
         * first getDependencies() call.
         */
        @Override
        public PromotionDetailsAttemptsInputProducer getPromotionDetailsAttemptsInputProducer() {
            return Preconditions.checkNotNullFromComponent(
                    promotionDetailsOverviewDeps.getPromotionDetailsAttemptsInputProducer());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getPromotionRestClient());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getStoreFactory());
        }

        /**
         * getObservability, getRouter and getClient forward to the dispatcher provider, the
         * NewsDao and the store factory getters; getRouter returns the NewsDao, not the router
         * above.
         */
        @Override
        public DispatcherProvider getObservability() {
            return getDispatcherProvider();
        }

        @Override
        public NewsDao getRouter() {
            return getNewsDao();
        }

        @Override
        public StoreFactory getClient() {
            return getStoreFactory();
        }

        @Override
        public PromotionDetailsRib getDependencies() {
            // Returns the node; the provider keeps it, so each call returns the same one.
            return promotionDetailsNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getChildKeys() {
            // A new one-element immutable set on each call, holding the same plugin.
            return Collections.<PluginComponent>singleton(cardListComponentProvider.get());
        }
    }
}
