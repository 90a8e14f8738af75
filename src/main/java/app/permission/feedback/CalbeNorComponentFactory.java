/*
 * Builds the feedback permission requester's component and hands out its feature. The factory
 * rejects any null argument, then ComponentImpl sets up three cached providers whose work is
 * picked by a SwitchingProvider id: 0 makes the connector, 1 fetches or builds the store through
 * the host's instance keeper, 2 makes the FeatureImpl from the host and the other two. Asking for
 * the feature therefore builds the connector and store first, once each. The remaining getters
 * pass values straight through from Dependencies and fail on null.
 */
package app.permission.feedback;

import app.cache.CacheHolder;
import app.feature7.FeatureComponent;
import app.feature7.FeatureImpl;
import app.feature7.TypeHolder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.model3.TextSource;
import app.permissions2.PermissionRequester;
import calbenor.CalbeNorRequesterStore;
import calbenor.PermissionRequesterExecutor;
import calbenor.PermissionRequesterStore;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link CalbeNorComponent} (the new feedback's permission requester), written in
 * the form Dagger generates: factory().create(host, rib id, deps, permission) makes one
 * ComponentImpl; its connector, store (kept in the host's instance keeper) and page are single per
 * component.
 */
public final class CalbeNorComponentFactory {
    /**
     * Not instantiable; factory() is the only way in.
     */
    private CalbeNorComponentFactory() {
    }

    public static CalbeNorComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CalbeNorComponent.Factory {
        @Override
        public CalbeNorComponent create(RibHost parent, TextSource initialModel,
                Dependencies dependencies, TypeHolder typeHolder) {
            // Each check throws NullPointerException, so no component is built from a missing
            // argument.
            Preconditions.checkNotNull(parent);
            Preconditions.checkNotNull(initialModel);
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(typeHolder);
            // The constructor takes the dependencies before the host, unlike create.
            return new ComponentImpl(dependencies, parent, initialModel, typeHolder);
        }
    }

    private static final class ComponentImpl implements CalbeNorComponent {
        private final Dependencies dependencies;

        private final RibHost parent;

        private final TextSource initialModel;

        private final TypeHolder typeHolder;

        /**
         * Handed to each SwitchingProvider so its get() can read this component's fields.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CalbeNorRequesterStore> storeProvider;

        private Provider<FeatureImpl> featureProvider;

        private ComponentImpl(Dependencies dependenciesParam, RibHost parentParam,
                TextSource initialModelParam, TypeHolder typeHolderParam) {
            this.dependencies = dependenciesParam;
            this.parent = parentParam;
            this.initialModel = initialModelParam;
            this.typeHolder = typeHolderParam;
            // The providers are assigned inside the constructor, so no getter can reach a null
            // provider field.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck runs the wrapped get() once and returns that same object on every later
            // call; ids 0, 1 and 2 must match the cases in SwitchingProvider.get.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<CalbeNorRequesterStore>(componentImpl, 1));
            this.featureProvider = DoubleCheck.provider(new SwitchingProvider<FeatureImpl>(componentImpl, 2));
        }

        @Override
        public FeatureComponent getDependencies() {
            // The first call builds the FeatureImpl, and with it the connector and store; later
            // calls return that same object.
            return featureProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Not cached: each call asks dependencies again and throws NullPointerException if it
            // returns null; the two getters below work the same way.
            return Preconditions.checkNotNullFromComponent(dependencies.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPermissionRequester());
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
                        // The connector starts with no input.
                        return (T) new CacheHolder(null);
                    case 1:
                        // The class object is the keeper key; the lambda gives a new store a fresh
                        // executor over the launcher, permission requester and initial model, plus
                        // the type holder, the host's state keeper and the store factory.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.parent.getInstanceKeeper(), PermissionRequesterStore.class,
                                () -> new PermissionRequesterStore(
                                        new PermissionRequesterExecutor(c.getActivityLauncher(),
                                                c.getPermissionRequester(), c.initialModel),
                                        c.typeHolder, c.parent.getStateKeeper(), c.getStoreFactory()));
                    case 2:
                        // Going through the other two providers gives the feature this component's
                        // single connector and store.
                        return (T) new FeatureImpl(c.parent, c.connectorProvider.get(), c.storeProvider.get());
                    default:
                        // Only ids 0 to 2 are set up in initialize, so any other id means a
                        // mismatch there.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
