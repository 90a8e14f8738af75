/*
 * Builds the biometrics activation graph for one host. create() null-checks the host, the text
 * source and the opener's dependencies, then ComponentImpl wires its providers, none of which runs
 * until getRouter() is called. The router's DialogFactory receives the host, launcher, connector
 * and store providers. The store provider goes through InstanceKeeperStores with the host's
 * instance keeper and the store's Kotlin class. Only the factory lambda given there builds the
 * actor and the store, and the dependency getters re-read the opener's deps on each call.
 */
package auth.biometrics.activation;

import app.cache.CacheHolder;
import app.dialogs.DialogComponent;
import app.dialogs.DialogFactory;
import app.injection.feature.BiometricsActivationActor;
import app.injection.feature.BiometricsActivationStore;
import app.injection.feature.Component;
import app.injection.feature.RepositoryFactory;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.model3.TextSource;
import banner.MessageBannerManager;
import biometrics.BiometricsSupport;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;

/**
 * The biometrics activation graph of {@link AuthBiometricsActivationComponent}, in the form
 * Dagger generates: each create makes one ComponentImpl over the {@link RibHost}, the rib's
 * {@link TextSource} (its id, under which the enrolment's result comes back) and the opener's
 * {@link AuthBiometricsActivationDeps}. The store is kept in the host's instance keeper; the
 * connector and the dialog node are one per component.
 */
public final class AuthBiometricsActivationBuilder {
    private AuthBiometricsActivationBuilder() {
    }

    public static AuthBiometricsActivationComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AuthBiometricsActivationComponent.Factory {
        @Override
        public AuthBiometricsActivationComponent create(RibHost buildContext, TextSource textSource,
                AuthBiometricsActivationDeps authBiometricsActivationDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(textSource);
            Preconditions.checkNotNull(authBiometricsActivationDeps);
            return new ComponentImpl(buildContext, textSource, authBiometricsActivationDeps);
        }
    }

    private static final class ComponentImpl implements AuthBiometricsActivationComponent {
        private final RibHost buildContext;

        private final AuthBiometricsActivationDeps deps;

        /**
         * The host and text source are wrapped as providers because RepositoryFactory and
         * DialogFactory take providers, not values.
         */
        private Provider<RibHost> buildContextProvider;

        private Provider<TextSource> textSourceProvider;

        private Provider<ActivityLauncher> activityLauncherProvider;

        private Provider<BiometricsSupport> biometricsSupportProvider;

        private Provider<MessageBannerManager> messageBannerManagerProvider;

        private Provider<ResourceManager> resourceManagerProvider;

        private Provider<BiometricsActivationActor> actorProvider;

        private Provider<Component> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<DialogComponent> routerProvider;

        private ComponentImpl(RibHost buildContextParam, TextSource textSourceParam,
                AuthBiometricsActivationDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            // The text source is not kept in a field; after this call only textSourceProvider
            // holds it.
            initialize(textSourceParam);
        }

        private void initialize(TextSource textSourceParam) {
            this.buildContextProvider = InstanceFactory.create(buildContext);
            this.textSourceProvider = InstanceFactory.create(textSourceParam);
            // These lambdas call the getters on every get(), so each get() sees the opener's
            // current value, and a null fails at that point.
            this.activityLauncherProvider = () -> getActivityLauncher();
            this.biometricsSupportProvider = () -> getBiometricsSupport();
            this.messageBannerManagerProvider = () -> getMessageBannerManager();
            this.resourceManagerProvider = () -> getResourceManager();
            // Whether the actor is shared between gets depends on RepositoryFactory; here it is
            // read only inside the store's factory lambda.
            this.actorProvider = RepositoryFactory.create(activityLauncherProvider,
                    biometricsSupportProvider, messageBannerManagerProvider, resourceManagerProvider,
                    textSourceProvider);
            this.storeProvider = DoubleCheck.provider(new Provider<Component>() {
                @Override
                public Component get() {
                    // Passes the keeper, the class and a lambda; the actor and store are built
                    // only if that lambda runs, and DoubleCheck keeps whatever getOrCreate returns
                    // for this component.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(BiometricsActivationStore.class),
                            () -> new BiometricsActivationStore(actorProvider.get(), getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<DialogComponent>() {
                @Override
                public DialogComponent get() {
                    // A DialogFactory is made and asked once; after that, DoubleCheck returns the
                    // same dialog on every getRouter().
                    return new DialogFactory(buildContextProvider, activityLauncherProvider,
                            connectorProvider, storeProvider).get();
                }
            });
        }

        @Override
        public DialogComponent getRouter() {
            // The first call runs the DialogFactory over the four providers; later calls return
            // the cached dialog without building it again.
            return routerProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each getter forwards to the opener's deps and throws NullPointerException if the
            // deps return null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBiometricsSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }
    }
}
