package app.store6;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import loyaltycard.recovery.LoyaltyCardRecoveryExecutor;
import loyaltycard.recovery.LoyaltyCardRecoveryStore;
import rib.RibHost;

/** Provides the recovery page's store, kept in the host's instance keeper (StoreProvider). */
public final class StoreRepositoryFactory implements Factory<LoyaltyCardRecoveryStore> {
    private final Provider<? extends RibHost> buildContextProvider;

    private final Provider<? extends LoyaltyCardRecoveryExecutor> executorProvider;

    private final Provider<? extends StoreFactory> storeFactoryProvider;

    private StoreRepositoryFactory(Provider<? extends RibHost> buildContextProvider, Provider<? extends LoyaltyCardRecoveryExecutor> executorProvider, Provider<? extends StoreFactory> storeFactoryProvider) {
        this.buildContextProvider = buildContextProvider;
        this.executorProvider = executorProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    @Override
    public LoyaltyCardRecoveryStore get() {
        return newInstance(buildContextProvider.get(), executorProvider.get(), storeFactoryProvider.get());
    }

    public static StoreRepositoryFactory create(Provider<? extends RibHost> buildContextProvider, Provider<? extends LoyaltyCardRecoveryExecutor> executorProvider, Provider<? extends StoreFactory> storeFactoryProvider) {
        return new StoreRepositoryFactory(buildContextProvider, executorProvider, storeFactoryProvider);
    }

    public static LoyaltyCardRecoveryStore newInstance(RibHost buildContext, LoyaltyCardRecoveryExecutor executor, StoreFactory storeFactory) {
        return StoreProvider.INSTANCE.createStore(buildContext, executor, storeFactory);
    }
}
