/*
 * Builds the add-bank-card check's graph. create() returns a builder whose build() null-checks the
 * host and the deps and makes one ComponentImpl. Inside it, three memoized providers chain
 * together. The first getStore() makes the store from the deps' bank card repository and store
 * factory, then a CacheHolder, then the ScreenPresenter over both. Later calls return that same
 * presenter, while the repository and store factory getters ask the deps again on every call.
 */
package bankcard2;

import app.cache.CacheHolder;
import app.card4.SyncRepository;
import bank.card.add.AddBankCardExecutor;
import bank.card.add.AddBankCardFeature;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.screen.ScreenContract;
import feature.screen.ScreenPresenter;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The add-bank-card check's graph ({@link BankCardComponent}), written in the form Dagger
 * generates (the code reaches it as {@code BankCardComponentFactory.create()}): the host and the
 * deps are bound instances; the connector, the store (kept in the host's instance keeper) and the
 * screen are single per component.
 */
public final class BankCardComponentFactory {
    private BankCardComponentFactory() {
    }

    public static BankCardComponent.Builder create() {
        return new Builder();
    }

    private static final class Builder implements BankCardComponent.Builder {
        @Override
        public BankCardComponent build(RibHost buildContext, BankCardDependencies addBankCardDeps) {
            // Either null throws a NullPointerException here, before any provider is set up.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addBankCardDeps);
            return new ComponentImpl(buildContext, addBankCardDeps);
        }
    }

    private static final class ComponentImpl implements BankCardComponent {
        private final RibHost buildContext;

        private final BankCardDependencies deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<AddBankCardFeature> storeProvider;

        private Provider<ScreenPresenter> screenPresenterProvider;

        private ComponentImpl(RibHost buildContextParam, BankCardDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck.provider wraps each lambda so its body runs at most once per component
            // and later get() calls return the cached object; the lambdas read fields only when
            // first called, so nothing is built in the constructor.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.storeProvider = DoubleCheck.provider(() -> app.storefactory.bankcard.StoreFactory.INSTANCE.createStore(
                    buildContext, new AddBankCardExecutor(getBankCardEntityDao()), getStoreFactory()));
            this.screenPresenterProvider = DoubleCheck.provider(() -> new ScreenPresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public ScreenContract getStore() {
            return screenPresenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // A null from the deps is turned into a NullPointerException rather than handed on to
            // the store.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public SyncRepository getBankCardEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardEntityDao());
        }
    }
}
