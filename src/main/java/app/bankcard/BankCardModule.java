/*
 * Dagger-style provider of the phone input store. It passes the host, the executor and the store
 * factory, read from its three providers, to RouterStoreFactory.INSTANCE. Each get() reads all
 * three providers, including the executor, even for a host that already has its store. create() is
 * the same as the constructor.
 */
package app.bankcard;

import bankcard.factory.RouterStoreFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import phoneinput.PhoneInputExecutor;
import phoneinput.PhoneInputStoreContract;
import rib.RibHost;

/**
 * The sign-in phone input's store, in the form Dagger generates for a module's provides method:
 * {@link RouterStoreFactory} keeps one store per host, so each get() for the same host gives the
 * same store.
 */
public final class BankCardModule implements Factory<PhoneInputStoreContract> {
    private final Provider<RibHost> ribHostProvider;

    private final Provider<PhoneInputExecutor> executorProvider;

    private final Provider<StoreFactory> storeFactoryProvider;

    public BankCardModule(Provider<RibHost> ribHostProvider, Provider<PhoneInputExecutor> executorProvider,
                          Provider<StoreFactory> storeFactoryProvider) {
        this.ribHostProvider = ribHostProvider;
        this.executorProvider = executorProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    @Override
    public PhoneInputStoreContract get() {
        // The providers are read in the order host, executor, store factory, once per call.
        return provideStore(ribHostProvider.get(), executorProvider.get(), storeFactoryProvider.get());
    }

    public static BankCardModule create(Provider<RibHost> ribHostProvider,
                                        Provider<PhoneInputExecutor> executorProvider,
                                        Provider<StoreFactory> storeFactoryProvider) {
        return new BankCardModule(ribHostProvider, executorProvider, storeFactoryProvider);
    }

    /**
     * This is static, so graph code can obtain the store without an instance of this factory.
     */
    public static PhoneInputStoreContract provideStore(RibHost ribHost, PhoneInputExecutor executor,
                                                       StoreFactory storeFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the factory returns null, so a
        // caller never receives a null store from here.
        return Preconditions.checkNotNullFromProvides(RouterStoreFactory.INSTANCE.create(ribHost, executor, storeFactory));
    }
}
