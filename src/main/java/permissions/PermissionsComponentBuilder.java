/*
 * Wires the permission screen's objects lazily: the constructor only builds providers, and the
 * first getBuilder call makes the screen through ScreenFactory. That call hands ScreenFactory the
 * providers of the host, connector, requester and store; the store in turn pulls the executor. All
 * but the bound host and text and the requester sit behind DoubleCheck, so each is made once per
 * component. One SwitchingProvider class builds the connector, requester, executor and store by a
 * numeric id. It reads the component's fields when get() runs.
 */
package permissions;

import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.model3.TextSource;
import app.permissions.PermissionScreenController;
import app.permissions.ScreenFactory;
import app.permissions.ScreenView;
import app.permissions2.PermissionRequester;
import app.store3.EmptyFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import permissions.di.PermissionsStoreFactory;
import permissions2.HistoryModel;
import permissions2.PermissionsExecutor;
import rib.RibHost;

/**
 * The graph of {@link PermissionsComponent} (the camera permission screen), written in the form
 * Dagger generates: one ComponentImpl per create(...). The executor, the store (kept in the host's
 * instance keeper), the connector and the screen are single per component.
 */
public final class PermissionsComponentBuilder {
    private PermissionsComponentBuilder() {
    }

    public static PermissionsComponent.ComponentFactory builder() {
        return new Factory();
    }

    private static final class Factory implements PermissionsComponent.ComponentFactory {
        @Override
        public PermissionsComponent create(RibHost buildContext, TextSource textSource,
                PermissionsDependencies permissionsDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(textSource);
            Preconditions.checkNotNull(permissionsDeps);
            // The impl takes the Deps first, unlike create's argument order.
            return new ComponentImpl(permissionsDeps, buildContext, textSource);
        }
    }

    private static final class ComponentImpl implements PermissionsComponent {
        private final PermissionsDependencies permissionsDeps;

        /**
         * Lets each SwitchingProvider reach back into this component for its Deps and the other
         * providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<TextSource> textSourceProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PermissionRequester> permissionRequesterProvider;

        private Provider<PermissionsExecutor> executorProvider;

        private Provider<HistoryModel> storeProvider;

        private Provider<PermissionScreenController> screenProvider;

        private ComponentImpl(PermissionsDependencies permissionsDepsParam, RibHost buildContextParam,
                TextSource textSourceParam) {
            this.permissionsDeps = permissionsDepsParam;
            // Only the Deps is kept as a field; the host and the text reach the graph solely
            // through their instance providers.
            initialize(permissionsDepsParam, buildContextParam, textSourceParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(PermissionsDependencies permissionsDepsParam,
                RibHost buildContextParam, TextSource textSourceParam) {
            // InstanceFactory wraps an object already in hand, so every get() returns that same
            // host.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            this.textSourceProvider = InstanceFactory.create(textSourceParam);
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            // Not wrapped in DoubleCheck: every get() asks the Deps for the requester again.
            this.permissionRequesterProvider = new SwitchingProvider<PermissionRequester>(componentImpl, 1);
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<PermissionsExecutor>(componentImpl, 2));
            // The store provider pulls executorProvider, so the store and any later caller share
            // one executor.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<HistoryModel>(componentImpl, 3));
            // ScreenFactory.create receives the providers themselves, not their values, and
            // DoubleCheck keeps the first screen it makes.
            this.screenProvider = DoubleCheck.provider(ScreenFactory.create(buildContextProvider, connectorProvider, permissionRequesterProvider, storeProvider));
        }

        @Override
        public ScreenView getBuilder() {
            return screenProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Like the two getters below, reads the Deps on each call and throws a
            // NullPointerException if it returns null.
            return Preconditions.checkNotNullFromComponent(permissionsDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(permissionsDeps.getActivityLauncher());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(permissionsDeps.getPermissionRequester());
        }

        /**
         * One provider class for four bindings, chosen by id: 0 connector, 1 requester, 2
         * executor, 3 store, matching the order in initialize.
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
                PermissionsDependencies deps = componentImpl.permissionsDeps;
                switch (id) {
                    case 0:
                        // The connector comes from EmptyFactory, not from Deps.
                        return (T) EmptyFactory.provideEmpty();
                    case 1:
                        return (T) Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
                    case 2:
                        // The executor reads the activity launcher and the requester straight from
                        // Deps and the text from its instance provider.
                        return (T) new PermissionsExecutor(
                                Preconditions.checkNotNullFromComponent(deps.getActivityLauncher()),
                                Preconditions.checkNotNullFromComponent(deps.getPermissionRequester()),
                                componentImpl.textSourceProvider.get());
                    case 3:
                        // Goes through executorProvider rather than building an executor, so the
                        // store gets the component's single executor.
                        return (T) PermissionsStoreFactory.INSTANCE.provideStore(
                                componentImpl.buildContextProvider.get(),
                                componentImpl.executorProvider.get(),
                                Preconditions.checkNotNullFromComponent(deps.getStoreFactory()));
                    default:
                        // Reached only by an id outside 0 to 3, which initialize never passes.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
