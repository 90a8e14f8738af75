/*
 * Dagger factory that obtains a FeatureScope from BootstrapFeatureModule. It keeps five providers,
 * for the RibHost, a NorviTecViewModel, a NorviTecHistoryViewModel, a PaymentsPayload and
 * MVIKotlin's store factory; get() reads them in that order and passes the values to provide(),
 * which calls the module singleton and refuses a null result. create() is the static way to build
 * the factory from the five providers.
 */
package app.di.stores;

import javax.inject.Provider;
import app.mitavan.FeatureScope;
import app.mitavan.NorviTecHistoryViewModel;
import app.mitavan.NorviTecViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvatec.PaymentsPayload;
import rib.RibHost;

public final class StoreFactory implements Factory<FeatureScope> {
    private final Provider<RibHost> firstProvider;
    private final Provider<NorviTecViewModel> secondProvider;
    private final Provider<NorviTecHistoryViewModel> thirdProvider;
    private final Provider<PaymentsPayload> fourthProvider;
    /**
     * The fully qualified name is required because inside this class the simple name StoreFactory
     * means the class itself, not MVIKotlin's store factory type.
     */
    private final Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> fifthProvider;

    public StoreFactory(
            Provider<RibHost> firstProvider,
            Provider<NorviTecViewModel> secondProvider,
            Provider<NorviTecHistoryViewModel> thirdProvider,
            Provider<PaymentsPayload> fourthProvider,
            Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * The parameter order (host, view model, history view model, payload, factory) is the module's
     * order. The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static FeatureScope provide(
            RibHost ribHost,
            NorviTecViewModel viewModel,
            NorviTecHistoryViewModel historyViewModel,
            PaymentsPayload payload,
            com.arkivanov.mvikotlin.core.store.StoreFactory storeFactory) {
        // A null from provideFeatureScope makes checkNotNullFromProvides throw a
        // NullPointerException instead of returning.
        return Preconditions.checkNotNullFromProvides(
                BootstrapFeatureModule.INSTANCE.provideFeatureScope(
                        ribHost, viewModel, historyViewModel, payload, storeFactory));
    }

    public static StoreFactory create(
            Provider<RibHost> firstProvider,
            Provider<NorviTecViewModel> secondProvider,
            Provider<NorviTecHistoryViewModel> thirdProvider,
            Provider<PaymentsPayload> fourthProvider,
            Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> fifthProvider) {
        return new StoreFactory(
                firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    @Override
    public FeatureScope get() {
        // Provider values are read fresh on every call, so the module is called again each time
        // get() runs.
        return provide(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get());
    }
}
