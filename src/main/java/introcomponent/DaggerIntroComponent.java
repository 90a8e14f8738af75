/*
 * Builds the pin code creation presenter for a host: factory() hands out a Factory whose create
 * checks its two arguments and makes an IntroComponentImpl. Its constructor sets up three
 * memoizing providers, so the store, the connector and the presenter are each computed at most
 * once per component, and only when build() first asks for the presenter. The store is looked up
 * in the host's instance keeper, and every value taken from the deps is null-checked on each read.
 */
package introcomponent;

import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import app.pincode3.PinCodeCreationComponent;
import app.pincode3.PinCodeCreationStoreComponent;
import app.pincode3.PinCodeExecutor;
import app.selriren.intro.IntroPresenter;
import app.selriren.intro.PinPadPresenter;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import pinsource.PinCodeSourceSupport;
import rib.RibHost;

/**
 * The pin code creation graph of {@link IntroComponent}, in the form Dagger generates: each
 * create makes one ComponentImpl over the {@link RibHost} and the opener's
 * {@link IntroDependencies}. The store is kept in the host's instance keeper (its state in the
 * host's state keeper); the connector and the presenter are one per component.
 */
public final class DaggerIntroComponent {
    /**
     * Private, so components are made only through factory().
     */
    private DaggerIntroComponent() {
    }

    public static IntroComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements IntroComponent.Factory {
        @Override
        public IntroComponent create(RibHost buildContext, IntroDependencies deps) {
            // A null argument fails here with a NullPointerException, at creation, instead of
            // later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new IntroComponentImpl(buildContext, deps);
        }
    }

    private static final class IntroComponentImpl implements IntroComponent {
        private final RibHost buildContext;

        private final IntroDependencies deps;

        private Provider<PinCodeCreationComponent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<IntroPresenter> presenterProvider;

        private IntroComponentImpl(RibHost buildContextParam, IntroDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Makes a new executor on every call, reading the four deps through their checked getters;
         * it is called only inside the store's creation lambda.
         */
        private PinCodeExecutor pinCodeExecutor() {
            return new PinCodeExecutor(getPinCodeSourceSupport(), getDispatcherProvider(),
                    getMessageBannerManager(), getResourceManager());
        }

        private void initialize() {
            // DoubleCheck caches the first get() result, so later gets return the same store
            // object for this component.
            this.storeProvider = DoubleCheck.provider(new Provider<PinCodeCreationComponent>() {
                @Override
                public PinCodeCreationComponent get() {
                    // The lambda is handed to getOrCreate as the creator, so the executor and the
                    // store component are built only when that lambda runs; the Kotlin class is
                    // the key in the instance keeper.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(PinCodeCreationStoreComponent.class),
                            () -> new PinCodeCreationStoreComponent(pinCodeExecutor(),
                                    buildContext.getStateKeeper(), getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            // The anonymous providers read the fields only when get() runs, so the order of these
            // assignments does not matter as long as initialize finishes before build().
            this.presenterProvider = DoubleCheck.provider(new Provider<IntroPresenter>() {
                @Override
                public IntroPresenter get() {
                    return new IntroPresenter(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public PinPadPresenter build() {
            // Every build() on one component returns the same presenter, holding the same
            // connector and store.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws a NullPointerException if the deps return null; the
            // getters below behave the same way.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public PinCodeSourceSupport getPinCodeSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPinCodeSourceSupport());
        }
    }
}
