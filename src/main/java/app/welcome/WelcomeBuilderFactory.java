/*
 * Builds the welcome screen's graph for one host. build() null-checks the host and the home's
 * dependencies, then ComponentImpl wires three cached providers that resolve only when getScreen()
 * is first called. That call makes the node, which takes the connector and the ScreenRouter. The
 * ScreenRouter is made through FeatureProvider from a RouterFactory instance and the home's store
 * factory.
 */
package app.welcome;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import app.cache.CacheHolder;
import app.di.provider2.FeatureProvider;
import app.navigation.di.RouterFactory;
import app.navigation.di.ScreenRouter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.feedbackflow.FeedbackContract;
import feature.feedbackflow.FeedbackNode;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The welcome graph of {@link WelcomeComponent}, in the form Dagger generates: each build makes
 * one ComponentImpl over the {@link RibHost} and the home's {@link RouterDeps}. The store is kept
 * in the host's instance keeper; the connector and the node are one per component.
 */
public final class WelcomeBuilderFactory {
    private WelcomeBuilderFactory() {
    }

    public static WelcomeComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements WelcomeComponent.Builder {
        @Override
        public WelcomeComponent build(RibHost buildContext, RouterDeps welcomeDeps) {
            // Failing here with NullPointerException stops a null host or deps from surfacing
            // later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(welcomeDeps);
            return new ComponentImpl(buildContext, welcomeDeps);
        }
    }

    private static final class ComponentImpl implements WelcomeComponent {
        private final RibHost buildContext;

        private final RouterDeps welcomeDeps;

        private Provider<ScreenRouter> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FeedbackNode> screenProvider;

        private ComponentImpl(RibHost buildContextParam, RouterDeps welcomeDepsParam) {
            this.buildContext = buildContextParam;
            this.welcomeDeps = welcomeDepsParam;
            initialize();
        }

        private void initialize() {
            // The anonymous providers read buildContext and welcomeDeps from this component, so
            // both fields must be set before initialize() runs, as the constructor ensures.
            this.storeProvider = DoubleCheck.provider(new Provider<ScreenRouter>() {
                @Override
                public ScreenRouter get() {
                    // The RouterFactory instance is built only the first time this provider runs,
                    // and DoubleCheck keeps the result for the component's life.
                    return FeatureProvider.provideFeature(buildContext,
                            RouterFactory.newInstance(getAnalyticsManager(),
                                    getAnalyticsPendingEventsManager()),
                            getStoreFactory());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.screenProvider = DoubleCheck.provider(new Provider<FeedbackNode>() {
                @Override
                public FeedbackNode get() {
                    // Making the node is what triggers the other two providers; a second
                    // getScreen() returns the same node and builds nothing new.
                    return new FeedbackNode(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public FeedbackContract getScreen() {
            return screenProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read afresh from the home's dependencies on every call; a null answer throws
            // NullPointerException instead of being passed on.
            return Preconditions.checkNotNullFromComponent(welcomeDeps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(welcomeDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(welcomeDeps.getAnalyticsPendingEventsManager());
        }
    }
}
