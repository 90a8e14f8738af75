/*
 * Factory producing a Component for the change-phone flow. get() reads a RibHost,
 * ChangePhoneNumberExecutor, CardNumber and StoreFactory from its providers on every call. It
 * passes them to the static create, which delegates to StoreProvider.INSTANCE and rejects a null
 * result. Nothing is cached here, so each get() yields whatever StoreProvider builds.
 */
package app.store3;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.changephone4.ChangePhoneNumberExecutor;
import app.changephone4.Component;
import loyalty.phone.CardNumber;
import rib.RibHost;

public final class CombinedFactory implements dagger.internal.Factory {

    private final javax.inject.Provider ribHostProvider;
    private final javax.inject.Provider executorProvider;
    private final javax.inject.Provider cardNumberProvider;
    private final javax.inject.Provider storeFactoryProvider;

    public CombinedFactory(javax.inject.Provider ribHostProvider, javax.inject.Provider executorProvider,
                           javax.inject.Provider cardNumberProvider, javax.inject.Provider storeFactoryProvider) {
        this.ribHostProvider = ribHostProvider;
        this.executorProvider = executorProvider;
        this.cardNumberProvider = cardNumberProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    /**
     * Callable without providers. checkNotNullFromProvides throws NullPointerException if
     * StoreProvider returns null.
     */
    public static Component create(RibHost ribHost, ChangePhoneNumberExecutor executor,
                                   CardNumber cardNumber, StoreFactory storeFactory) {
        Component component = StoreProvider.INSTANCE.create(ribHost, executor, cardNumber, storeFactory);
        return dagger.internal.Preconditions.checkNotNullFromProvides(component);
    }

    /**
     * Only wraps the providers, with no reads yet, so an unfinished graph can be passed in as long
     * as it is complete before get().
     */
    public static CombinedFactory of(javax.inject.Provider ribHostProvider, javax.inject.Provider executorProvider,
                                     javax.inject.Provider cardNumberProvider, javax.inject.Provider storeFactoryProvider) {
        return new CombinedFactory(ribHostProvider, executorProvider, cardNumberProvider, storeFactoryProvider);
    }

    @Override
    public Component get() {
        // Each cast throws ClassCastException if its provider yields the wrong type.
        return create((RibHost) ribHostProvider.get(), (ChangePhoneNumberExecutor) executorProvider.get(), (CardNumber) cardNumberProvider.get(), (StoreFactory) storeFactoryProvider.get());
    }
}
