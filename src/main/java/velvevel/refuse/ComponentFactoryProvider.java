/*
 * Builds the refuse-paper-receipts graph. get() hands out a factory whose create() checks its
 * three arguments and makes a ComponentImpl. The card number is bound as an instance provider,
 * which feeds an executor provider made by MenuPresenterProvider. The connector and the store are
 * SwitchingProviders (ids 0 and 1) wrapped in DoubleCheck. getStore() returns a new
 * PaymentPresenter built on the host, the single CacheHolder and the single RefusePaperStore,
 * whose store factory comes from the parent dependencies.
 */
package velvevel.refuse;

import app.cache.CacheHolder;
import app.card.provider.MenuPresenterProvider;
import app.card.provider.RefusePaperExecutor;
import app.card.provider.RefusePaperStore;
import cardinput.CardNumber;
import cardinput.PaymentPresenter;
import cardinput.PaymentView;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import refusepaperreceipts.RefusePaperDependencies;
import rib.RibHost;

/**
 * The graph of {@link RefuseVelveVelComponent} (the refuse-paper-receipts screen), in the form
 * Dagger generates: the host, the parent's deps and the card number are bound instances; the
 * connector and the store are single per graph, the presenter is made on each request.
 */
public final class ComponentFactoryProvider {
    private ComponentFactoryProvider() {
    }

    /**
     * Each call returns a new factory, and graphs made from it share no objects.
     */
    public static RefuseVelveVelComponent.ComponentFactory get() {
        return new Factory();
    }

    private static final class Factory implements RefuseVelveVelComponent.ComponentFactory {
        @Override
        public RefuseVelveVelComponent create(RibHost buildContext, RefusePaperDependencies refusePaperDependencies,
                CardNumber cardNumberSource) {
            // Dagger's Preconditions throws NullPointerException, so a null argument stops
            // creation before any provider is wired.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(refusePaperDependencies);
            Preconditions.checkNotNull(cardNumberSource);
            return new ComponentImpl(refusePaperDependencies, buildContext, cardNumberSource);
        }
    }

    private static final class ComponentImpl implements RefuseVelveVelComponent {
        private final RefusePaperDependencies refusePaperDependencies;

        private final RibHost buildContext;

        private final ComponentImpl componentImpl = this;

        /**
         * The card number is not kept in a field of its own; it lives only in this provider, which
         * returns the same instance on every get().
         */
        private Provider<CardNumber> cardNumberSourceProvider;

        /**
         * Not wrapped in DoubleCheck. Here it is read only when the store is built, and that
         * happens once because the store provider is double-checked.
         */
        private Provider<RefusePaperExecutor> refusePaperExecutorProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<RefusePaperStore> refusePaperStoreProvider;

        private ComponentImpl(RefusePaperDependencies refusePaperDependenciesParam, RibHost buildContextParam,
                CardNumber cardNumberSourceParam) {
            this.refusePaperDependencies = refusePaperDependenciesParam;
            this.buildContext = buildContextParam;
            // The card number goes straight to initialize() instead of into a field, since only
            // its provider needs it.
            initialize(refusePaperDependenciesParam, buildContextParam, cardNumberSourceParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(RefusePaperDependencies refusePaperDependenciesParam, RibHost buildContextParam,
                CardNumber cardNumberSourceParam) {
            // Order matters: the executor provider takes cardNumberSourceProvider when it is
            // created, so that field must be assigned first. The SwitchingProviders read fields
            // only in get(), so their position is free.
            this.cardNumberSourceProvider = InstanceFactory.create(cardNumberSourceParam);
            this.refusePaperExecutorProvider = MenuPresenterProvider.create(cardNumberSourceProvider);
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.refusePaperStoreProvider = DoubleCheck.provider(new SwitchingProvider<RefusePaperStore>(componentImpl, 1));
        }

        @Override
        public PaymentView getStore() {
            // Each call makes a new presenter; the first call also builds the CacheHolder and the
            // store, and later calls reuse them.
            return new PaymentPresenter(buildContext, cacheHolderProvider.get(), refusePaperStoreProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Throws NullPointerException if the parent dependencies return a null store factory.
            return Preconditions.checkNotNullFromComponent(refusePaperDependencies.getStoreFactory());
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
                // The id given in initialize() selects what to build; DoubleCheck ensures each
                // case runs at most once per graph.
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // app.card.provider.RefusePaperStore
                        // The store factory is read from the parent dependencies again here, with
                        // the same null check as getStoreFactory().
                        return (T) new RefusePaperStore(
                                componentImpl.refusePaperExecutorProvider.get(),
                                Preconditions.checkNotNullFromComponent(componentImpl.refusePaperDependencies.getStoreFactory()));
                    default:
                        // Only ids 0 and 1 are assigned in initialize(); any other id throws an
                        // AssertionError carrying that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
