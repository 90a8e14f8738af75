/*
 * Assembles the web page rib's object graph for one host. The builder null-checks the host, the
 * parent's dependencies and the link, then ComponentImpl wires providers that resolve lazily.
 * Calling getDependencies() pulls in the presenter, which pulls in the connector and the store.
 * The store in turn pulls in an executor and the parent's store factory. The three getters over
 * WebPageDependencies re-read the parent on every call and throw if it returns null.
 */
package app.webpage;

import analytics3.AnalyticsManager;
import app.connector.Connector;
import app.feature3.NotifierFactory;
import app.feature3.WebPageExecutor;
import app.feature3.WebPageStore;
import app.launch.ActivityLauncher;
import app.webpage2.ComponentScope;
import app.webpage2.WebPageLink;
import app.webpage2.WebPagePresenter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The web page's graph, written out in the form Dagger generates: builder().build(host, deps, link)
 * makes one ComponentImpl; the store, the connector and the presenter are scoped to it (one each),
 * the executor is made anew for each store.
 */
public final class WebPageComponentBuilders {
    private WebPageComponentBuilders() {
    }

    public static WebPageComponent.ComponentBuilder builder() {
        return new Factory();
    }

    private static final class Factory implements WebPageComponent.ComponentBuilder {
        @Override
        public WebPageComponent build(RibHost buildContext, WebPageDependencies dependencies,
                WebPageLink model) {
            // Each argument is checked here, so a null throws NullPointerException at build time
            // rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(model);
            return new ComponentImpl(dependencies, buildContext, model);
        }
    }

    private static final class ComponentImpl implements WebPageComponent {
        private final WebPageDependencies webPageDependencies;

        private final RibHost buildContext;

        private final WebPageLink model;

        /**
         * Field initializers run before the constructor body, so this field is already set when
         * initialize() hands it to the switching providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ActivityLauncher> activityLauncherProvider;

        private Provider<AnalyticsManager> analyticsManagerProvider;

        private Provider<WebPageExecutor> webPageExecutorProvider;

        private Provider<WebPageStore> webPageStoreProvider;

        private Provider<Connector> connectorProvider;

        private Provider<WebPagePresenter> webPagePresenterProvider;

        private ComponentImpl(WebPageDependencies webPageDependenciesParam, RibHost buildContextParam,
                WebPageLink modelParam) {
            this.webPageDependencies = webPageDependenciesParam;
            this.buildContext = buildContextParam;
            this.model = modelParam;
            // Every provider field must be assigned before the first get(), because the
            // presenter's switching provider reads connectorProvider and webPageStoreProvider from
            // the component.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.activityLauncherProvider = new SwitchingProvider<ActivityLauncher>(componentImpl, 0);
            this.analyticsManagerProvider = new SwitchingProvider<AnalyticsManager>(componentImpl, 1);
            // Takes the launcher and analytics providers, so those two must be assigned first; the
            // store calls get() on this provider when it is made.
            this.webPageExecutorProvider = NotifierFactory.of(activityLauncherProvider, analyticsManagerProvider);
            // DoubleCheck caches the first result, so the store, connector and presenter are each
            // made at most once per component, even across threads.
            this.webPageStoreProvider = DoubleCheck.provider(new SwitchingProvider<WebPageStore>(componentImpl, 2));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<Connector>(componentImpl, 3));
            this.webPagePresenterProvider = DoubleCheck.provider(new SwitchingProvider<WebPagePresenter>(componentImpl, 4));
        }

        @Override
        public ComponentScope getDependencies() {
            // On the first call this builds the presenter (id 4), which gets the connector (id 3)
            // and the store (id 2). A second call returns the same presenter and builds nothing.
            return webPagePresenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(webPageDependencies.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(webPageDependencies.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(webPageDependencies.getAnalyticsManager());
        }

        /**
         * One class stands in for all five providers; the id passed in initialize() decides which
         * object get() returns.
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
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        return (T) c.getActivityLauncher();
                    case 1:
                        return (T) c.getAnalyticsManager();
                    case 2:
                        // The host's state keeper is read whenever a store is made, and
                        // DoubleCheck limits that to once per component.
                        return (T) new app.feature3.WebPageComponent(
                                c.webPageExecutorProvider.get(),
                                c.model,
                                c.buildContext.getStateKeeper(),
                                c.getStoreFactory());
                    case 3:
                        return (T) new Connector();
                    case 4:
                        return (T) new WebPagePresenter(
                                c.buildContext,
                                c.connectorProvider.get(),
                                c.webPageStoreProvider.get());
                    default:
                        // initialize() creates only ids 0 to 4, so any other id means the wiring
                        // and this switch disagree.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
