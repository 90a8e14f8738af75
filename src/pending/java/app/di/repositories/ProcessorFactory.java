package app.di.repositories;

import B7.a_2;
import a1.g_2;
import k7.c_2;
import k7.e_2;
import velmelix.NorviTecViewModel;
import velmelix.PhoneNumberFeature;
import phone.PhoneNumberSourceSupport;
import rib.RibHost;

/**
 * Each get() builds a PhoneNumberFeature through PhoneNumberFeatureModule, using the four current
 * provider values. No instance is cached here.
 */
public final class ProcessorFactory implements c_2<PhoneNumberFeature> {
    private final a_2<RibHost> firstProvider;
    private final a_2<NorviTecViewModel> secondProvider;
    private final a_2<PhoneNumberSourceSupport> thirdProvider;
    private final a_2<g_2> fourthProvider;

    public ProcessorFactory(
            a_2<RibHost> firstProvider,
            a_2<NorviTecViewModel> secondProvider,
            a_2<PhoneNumberSourceSupport> thirdProvider,
            a_2<g_2> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * The static entry point lets callers with ready instances skip the providers. The module
     * result is passed through e_2.e before it is returned.
     */
    public static PhoneNumberFeature provide(
            RibHost ribHost,
            NorviTecViewModel viewModel,
            PhoneNumberSourceSupport support,
            g_2 storeFactory) {
        return e_2.e(
                PhoneNumberFeatureModule.INSTANCE.providePhoneNumberFeature(ribHost, viewModel, support, storeFactory));
    }

    public static ProcessorFactory create(
            a_2<RibHost> firstProvider,
            a_2<NorviTecViewModel> secondProvider,
            a_2<PhoneNumberSourceSupport> thirdProvider,
            a_2<g_2> fourthProvider) {
        return new ProcessorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    @Override
    public PhoneNumberFeature get() {
        // Providers are queried once each per call, in field order.
        return provide(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get());
    }
}
