package app.di.stores;

import B7.a_2;
import app.mitavan.FeatureScope;
import app.mitavan.NorviTecHistoryViewModel;
import app.mitavan.NorviTecViewModel;
import k7.c_2;
import k7.e_2;
import lanvatec.PaymentsPayload;
import rib.RibHost;

/**
 * Each get() builds a FeatureScope through BootstrapFeatureModule from five provider values.
 * Nothing is cached, so repeated calls yield separate results.
 */
public final class StoreFactory implements c_2<FeatureScope> {
    private final a_2<RibHost> firstProvider;
    private final a_2<NorviTecViewModel> secondProvider;
    private final a_2<NorviTecHistoryViewModel> thirdProvider;
    private final a_2<PaymentsPayload> fourthProvider;
    private final a_2<a1.g_2> fifthProvider;

    public StoreFactory(
            a_2<RibHost> firstProvider,
            a_2<NorviTecViewModel> secondProvider,
            a_2<NorviTecHistoryViewModel> thirdProvider,
            a_2<PaymentsPayload> fourthProvider,
            a_2<a1.g_2> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * The parameter order (host, view model, history view model, payload, factory) is the module's
     * order. The result is passed through e_2.e before it is returned.
     */
    public static FeatureScope provide(
            RibHost ribHost,
            NorviTecViewModel viewModel,
            NorviTecHistoryViewModel historyViewModel,
            PaymentsPayload payload,
            a1.g_2 storeFactory) {
        return e_2.e(
                BootstrapFeatureModule.INSTANCE.provideFeatureScope(
                        ribHost, viewModel, historyViewModel, payload, storeFactory));
    }

    public static StoreFactory create(
            a_2<RibHost> firstProvider,
            a_2<NorviTecViewModel> secondProvider,
            a_2<NorviTecHistoryViewModel> thirdProvider,
            a_2<PaymentsPayload> fourthProvider,
            a_2<a1.g_2> fifthProvider) {
        return new StoreFactory(
                firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    @Override
    public FeatureScope get() {
        // All five providers are resolved on every call, first to fifth.
        return provide(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get());
    }
}
