/*
 * Builds the object graph for one new-feedback contact form from a host, a dependency bundle and
 * the post being sent. The factory rejects null inputs. The component then wires three cached,
 * lazily made objects through one SwitchingProvider class: the connector (id 0), the store (id 1)
 * and the interactor (id 2). The interactor's case pulls the other two, so the first
 * dependencies() call is what builds all three. Each pass-through getter reads the deps bundle
 * afresh on every call.
 */
package app.feedback;

import api.FeedbackRestClient;
import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import app.presentation.FeedPostData;
import app.presentation.PresenterView;
import app.presentation.ProfileInteractor;
import app.presentation.ScreenPresenterFactory;
import app.profile.contact.FeedbackNewUserActor;
import app.profile.contact.FeedbackNewUserStore;
import app.profile.contact.ProfileStore;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import imagecompress.ImageProcessor;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link NewUserFeedbackBuilder} (the new feedback's contact form, which sends it),
 * written in the form Dagger generates: factory().create(host, deps, post) makes one
 * ComponentImpl; its connector, store (kept in the host's instance keeper) and page are single per
 * component.
 */
public final class DaggerNewUserFeedbackBuilder {
    private DaggerNewUserFeedbackBuilder() {
    }

    public static NewUserFeedbackBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements NewUserFeedbackBuilder.Factory {
        @Override
        public NewUserFeedbackBuilder create(RibHost buildContext, ProfileDeps deps,
                FeedPostData feedPostData) {
            // Each argument goes through Preconditions.checkNotNull, which throws
            // NullPointerException, so a built component never holds a null host, deps or post.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(feedPostData);
            return new ComponentImpl(deps, buildContext, feedPostData);
        }
    }

    private static final class ComponentImpl implements NewUserFeedbackBuilder {
        private final ProfileDeps deps;

        private final RibHost buildContext;

        private final FeedPostData feedPostData;

        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when initialize() hands it to each SwitchingProvider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ProfileStore> storeProvider;

        private Provider<ProfileInteractor> interactorProvider;

        private ComponentImpl(ProfileDeps depsParam, RibHost buildContextParam,
                FeedPostData feedPostDataParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.feedPostData = feedPostDataParam;
            // initialize() only wraps providers and builds nothing; no object exists until some
            // provider's first get().
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck keeps the first get() result, so each later get() of a provider returns
            // that one instance for the component's life. These ids must match the switch cases
            // below.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ProfileStore>(componentImpl, 1));
            this.interactorProvider = DoubleCheck.provider(new SwitchingProvider<ProfileInteractor>(componentImpl, 2));
        }

        /**
         * Typed as PresenterView but returns the single ProfileInteractor; its first call also
         * builds the connector and the store.
         */
        @Override
        public PresenterView dependencies() {
            return interactorProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws NullPointerException if deps returns null; nothing
            // is cached here, so each call asks deps again.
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
        public ImageProcessor getImageProcessor() {
            return Preconditions.checkNotNullFromComponent(deps.getImageProcessor());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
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
                        return (T) new CacheHolder(null);
                    case 1:
                        // The store is made inside a lambda handed to getOrCreate along with the
                        // host's instance keeper and the store class. When run, the lambda gives
                        // the actor the dispatchers, REST client, image processor, language and
                        // phone sources, banner manager, resources and the feed post. The host's
                        // state keeper and the store factory go to the store itself.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(), FeedbackNewUserStore.class,
                                () -> new FeedbackNewUserStore(
                                        new FeedbackNewUserActor(c.getDispatcherProvider(), c.getFeedbackRestClient(),
                                                c.getImageProcessor(), c.getLanguageSourceSupport(),
                                                c.getMessageBannerManager(), c.getPhoneNumberSourceSupport(),
                                                c.getResourceManager(), c.feedPostData),
                                        c.buildContext.getStateKeeper(), c.getStoreFactory()));
                    case 2:
                        // Calls connectorProvider.get() and storeProvider.get() instead of making
                        // new ones, so the interactor shares the component's single connector and
                        // store.
                        return (T) ScreenPresenterFactory.newInstance(c.buildContext, c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // initialize() creates providers only for ids 0, 1 and 2, so any other id
                        // means a provider was added without a matching case.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
