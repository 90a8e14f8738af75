/*
 * Wires the card dashboard. A factory checks the host and the deps and makes one ComponentImpl,
 * whose lazy, cached providers build the cache holder, the dashboard store and the InputPresenter
 * on first use. getComponent returns the InputPresenter, which takes the host, the cache holder
 * and the store, so asking for it builds the other two. Each deps getter forwards to
 * SelriNorDependencies and fails on a null.
 */
package app.selrinor;

import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.cardinput.InputComponent;
import app.cardinput.InputPresenter;
import app.lifecycle.store.InstanceKeeperStores;
import card.dashboard.DashboardViewModel;
import cards.dashboard.SelriNorStore;
import cards.dashboard.ShowcaseAutoStart;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import support.ShowcaseSupport;

/**
 * The card dashboard's graph ({@link SelriNorBuilder}), written in the form Dagger generates (the
 * code reaches it as {@code SelriNorComponent.factory()}): the host and the deps are bound
 * instances; the connector, the store (kept in the host's instance keeper) and the dashboard are
 * single per component.
 */
public final class SelriNorComponent {
    private SelriNorComponent() {
    }

    /**
     * Each call returns a new Factory, and each create call makes a separate graph with its own
     * single instances.
     */
    public static SelriNorBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SelriNorBuilder.Factory {
        @Override
        public SelriNorBuilder create(RibHost buildContext, SelriNorDependencies selriNorDeps) {
            // Dagger's Preconditions throw a NullPointerException here, before any graph exists,
            // if the host or the deps are null.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(selriNorDeps);
            return new ComponentImpl(buildContext, selriNorDeps);
        }
    }

    private static final class ComponentImpl implements SelriNorBuilder {
        private final RibHost buildContext;

        private final SelriNorDependencies deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<SelriNorStore> storeProvider;

        private Provider<InputPresenter> inputPresenterProvider;

        /**
         * The fields are set before initialize, and the provider lambdas read them only when first
         * called.
         */
        private ComponentImpl(RibHost buildContextParam, SelriNorDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck builds each value on the first get and returns that same instance
            // afterwards.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The store is asked of the host's instance keeper under the class
            // cards.dashboard.SelriNorComponent. The builder lambda wires ShowcaseAutoStart, a
            // DashboardViewModel over the three daos, the host's state keeper and the store
            // factory.
            this.storeProvider = DoubleCheck.provider(() -> InstanceKeeperStores.INSTANCE.getOrCreate(
                    buildContext.getInstanceKeeper(), cards.dashboard.SelriNorComponent.class,
                    () -> new cards.dashboard.SelriNorComponent(new ShowcaseAutoStart(getShowcaseSupport()),
                            new DashboardViewModel(getNorviTecEntityDao(), getBankCardEntityDao(), getBrariRaEntityDao()), buildContext.getStateKeeper(), getStoreFactory())));
            // Reuses the single cache holder and the single store, so everything built from this
            // graph shares them.
            this.inputPresenterProvider = DoubleCheck.provider(() -> new InputPresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public InputComponent getComponent() {
            return inputPresenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each deps getter reads the deps on every call, and a null result throws a
            // NullPointerException instead of entering the graph.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public NewsDao getNorviTecEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecEntityDao());
        }

        @Override
        public SyncRepository getBankCardEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardEntityDao());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBrariRaEntityDao());
        }

        @Override
        public ShowcaseSupport getShowcaseSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getShowcaseSupport());
        }
    }
}
