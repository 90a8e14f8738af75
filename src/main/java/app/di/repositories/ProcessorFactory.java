/*
 * Dagger factory that obtains a PhoneNumberFeature from PhoneNumberFeatureModule rather than from
 * a constructor. get() reads a RibHost, a NorviTecViewModel, a PhoneNumberSourceSupport and an
 * MVIKotlin StoreFactory from its providers, in that order, and passes them to provide(), which
 * asks the module singleton for the feature and rejects a null result.
 */
package app.di.repositories;

import javax.inject.Provider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velmelix.NorviTecViewModel;
import velmelix.PhoneNumberFeature;
import support.PhoneNumberSourceSupport;
import rib.RibHost;

public final class ProcessorFactory implements Factory<PhoneNumberFeature> {
    private final Provider<RibHost> firstProvider;
    private final Provider<NorviTecViewModel> secondProvider;
    private final Provider<PhoneNumberSourceSupport> thirdProvider;
    private final Provider<StoreFactory> fourthProvider;

    public ProcessorFactory(
            Provider<RibHost> firstProvider,
            Provider<NorviTecViewModel> secondProvider,
            Provider<PhoneNumberSourceSupport> thirdProvider,
            Provider<StoreFactory> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * The static entry point lets callers with ready instances skip the providers. The module
     * result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PhoneNumberFeature provide(
            RibHost ribHost,
            NorviTecViewModel viewModel,
            PhoneNumberSourceSupport support,
            StoreFactory storeFactory) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so neither provide() nor get() hands out null.
        return Preconditions.checkNotNullFromProvides(
                PhoneNumberFeatureModule.INSTANCE.providePhoneNumberFeature(ribHost, viewModel, support, storeFactory));
    }

    public static ProcessorFactory create(
            Provider<RibHost> firstProvider,
            Provider<NorviTecViewModel> secondProvider,
            Provider<PhoneNumberSourceSupport> thirdProvider,
            Provider<StoreFactory> fourthProvider) {
        return new ProcessorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    @Override
    public PhoneNumberFeature get() {
        // Each call asks the module again; whether it returns a fresh feature or a shared one
        // depends on the module, not on this class.
        return provide(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get());
    }
}
