/*
 * Wires the new feedback input form's graph. The creator null-checks the host, the starting text
 * source and the parent's deps, and ComponentImpl registers five memoizing providers that build
 * their objects only when first asked for. Asking for the presenter pulls in the router, the cache
 * holder and the store. The router component in the plugin set pulls in the same router and store.
 * The router's builders and card store get the component itself, so the forwarding getters, each
 * of which null-checks the parent's value on every call, are what those children see.
 */
package feature.feedback;

import api.FeedbackRestClient;
import app.cache.CacheHolder;
import app.card.factory.CardStoreProvider;
import app.card4.NewsDao;
import app.feed.compose.FeedPresenter;
import app.feed.compose.FeedView;
import app.feed.compose.NewFeedbackRouter;
import app.feed.compose.RouterComponent;
import app.feedback.list.FeedbackListBuilder;
import app.filepath.CameraImageRetriever;
import app.model3.TextSource;
import app.permissions2.PermissionRequester;
import app.promotion.data.PromotionInteractorFactory;
import app.result.GalleryImageRetriever;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feedback4.FeedbackNewStore;
import feedback4.FeedbackSyncViewModel;
import feedback4.PhotoPickerPresenter;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link FeedbackComponent} (the new feedback's input form), written in the form
 * Dagger generates: factory().create(host, id, deps) makes one ComponentImpl; the store, the
 * connector, the router, the presenter and the router's plugin are single per component. The
 * component itself is the deps of the three pickers its router builds (photo source, store, type).
 */
public final class DaggerFeedbackComponent {
    private DaggerFeedbackComponent() {
    }

    public static FeedbackComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements FeedbackComponent.Creator {
        @Override
        public FeedbackComponent create(RibHost component, TextSource initialState, FeedbackNewInputDeps deps) {
            // Nulls are rejected here with NullPointerException, before anything is built.
            Preconditions.checkNotNull(component);
            Preconditions.checkNotNull(initialState);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, component, initialState);
        }
    }

    private static final class ComponentImpl implements FeedbackComponent {
        private final FeedbackNewInputDeps deps;

        private final RibHost component;

        private final TextSource initialState;

        /**
         * Set by a field initializer, which runs before the constructor body, so initialize() can
         * already pass it to each SwitchingProvider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<FeedbackNewStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<NewFeedbackRouter> routerProvider;

        private Provider<FeedPresenter> presenterProvider;

        private Provider<RouterComponent> routerComponentProvider;

        private ComponentImpl(FeedbackNewInputDeps depsParam, RibHost componentParam, TextSource initialStateParam) {
            this.deps = depsParam;
            this.component = componentParam;
            this.initialState = initialStateParam;
            // Runs after all three fields are assigned; it only registers providers, so nothing is
            // built during construction.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each DoubleCheck provider builds its object on the first get() and returns that same
            // instance afterwards; ids 0 to 4 select the branch in SwitchingProvider.get().
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackNewStore>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<NewFeedbackRouter>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<FeedPresenter>(componentImpl, 3));
            this.routerComponentProvider = DoubleCheck.provider(new SwitchingProvider<RouterComponent>(componentImpl, 4));
        }

        @Override
        public FeedView getStateStore() {
            // Returns the same presenter on every call. Because Java evaluates arguments left to
            // right, the first call builds the router (with its builders and card store), then the
            // cache holder, then the store.
            return presenterProvider.get();
        }

        @Override
        public Set<Object> getDependencies() {
            // A one-element, immutable set; its router component shares the presenter's router and
            // store because both come from memoizing providers.
            return Collections.<Object>singleton(routerComponentProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Like the getters below, this re-reads the parent's deps on every call and throws
            // NullPointerException if the parent returns null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getFeedbackRestClient());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public CameraImageRetriever getCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(deps.getCameraImageRetriever());
        }

        @Override
        public GalleryImageRetriever getGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(deps.getGalleryImageRetriever());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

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
                        // The store comes from PromotionInteractorFactory. It is given a
                        // FeedbackSyncViewModel built over the dispatcher, feedback client, news
                        // DAO and banner manager, plus the host and a PhotoPickerPresenter built
                        // over the camera, gallery, permission requester and starting text source.
                        // Because this branch runs once, each helper is made once.
                        return (T) PromotionInteractorFactory.provideInteractor(
                                new FeedbackSyncViewModel(c.getDispatcherProvider(), c.getFeedbackRestClient(),
                                        c.getNewsDao(), c.getMessageBannerManager()),
                                c.component,
                                new PhotoPickerPresenter(c.getCameraImageRetriever(), c.getGalleryImageRetriever(),
                                        c.getPermissionRequester(), c.initialState),
                                c.getStoreFactory());
                    case 1:
                        return (T) new CacheHolder(null);
                    case 2:
                        // Two different FeedbackListBuilder classes (from feedback2 and
                        // app.feedback.list) and the card store all take this component as their
                        // deps.
                        return (T) new NewFeedbackRouter(c.component, new feedback2.FeedbackListBuilder(c),
                                new FeedbackListBuilder(c), CardStoreProvider.createStore(c));
                    case 3:
                        // Since routerProvider and storeProvider keep their first result, this
                        // presenter and the router component of id 4 hold one shared router and
                        // one shared store.
                        return (T) new FeedPresenter(c.component, c.routerProvider.get(), c.getCameraImageRetriever(),
                                c.getGalleryImageRetriever(), c.connectorProvider.get(), c.storeProvider.get());
                    case 4:
                        return (T) new RouterComponent(c.component, c.routerProvider.get(), c.storeProvider.get());
                    default:
                        // Reached only for an id outside 0 to 4, which initialize() never passes.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
