package veldano.select;

import app.cache.CacheHolder;
import app.card4.SyncRepository;
import app.pages.InteractorFactory;
import app.pages.Screen;
import app.pages.StoreHolder;
import app.qr.cardselect.LoyaltyEffect;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;
import support.BalanceVisibilitySupport;

/**
 * The graph of {@link VeldaNoSelectComponent} (the payment card list), in the form Dagger
 * generates: the host, the parent's deps and the chosen card's holder are bound instances; the
 * connector and the store are single per graph, the controller is made on each request.
 */
public final class VeldaNoSelectBuilder {
    private VeldaNoSelectBuilder() {
    }

    public static VeldaNoSelectComponent.ComponentFactory builder() {
        return new Factory();
    }

    private static final class Factory implements VeldaNoSelectComponent.ComponentFactory {
        @Override
        public VeldaNoSelectComponent create(RibHost buildContext, Dependencies veldaNoSelectDeps,
                StoreHolder storeHolder) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(veldaNoSelectDeps);
            Preconditions.checkNotNull(storeHolder);
            return new ComponentImpl(veldaNoSelectDeps, buildContext, storeHolder);
        }
    }

    private static final class ComponentImpl implements VeldaNoSelectComponent {
        private final Dependencies deps;

        private final RibHost buildContext;

        private final StoreHolder storeHolder;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<LoyaltyEffect> storeProvider;

        private ComponentImpl(Dependencies depsParam, RibHost buildContextParam, StoreHolder storeHolderParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.storeHolder = storeHolderParam;
            initialize();
        }

        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<LoyaltyEffect>() {
                @Override
                public LoyaltyEffect get() {
                    return LoyaltyEffect.Companion.create(getStoreFactory(), getSyncRepository(),
                            getBalanceVisibilitySupport(), getDispatcherProvider(), storeHolder.getStore());
                }
            });
        }

        @Override
        public Screen getBuilder() {
            return InteractorFactory.newInstance(buildContext, cacheHolderProvider.get(), storeProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getSyncRepository());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBalanceVisibilitySupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }
    }
}
