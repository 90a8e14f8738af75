/*
 * Dagger factory that builds a DraveRioRouter: create keeps five providers, one for the host and
 * one for each page builder, and each get reads one value from each and passes them to
 * newInstance, which constructs a new router.
 */
package draverio;

import app.aldatia.AldaTiaNode;
import app.draverio.DraveRioRouter;
import app.verification.FormFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import lormevik.AldaTiaRouterFactory;
import recovery2.DraveRioBuilder;
import rib.RibHost;

/** Provides the recovery page's router over its four page builders. */
public final class HistoryModel implements Factory<DraveRioRouter> {
    private final Provider<? extends RibHost> buildContextProvider;

    /**
     * The builders' types are AldaTiaNode, FormFactory, AldaTiaRouterFactory and DraveRioBuilder,
     * in the order the router's constructor takes them.
     */
    private final Provider<? extends AldaTiaNode> inputBuilderProvider;

    private final Provider<? extends FormFactory> otpBuilderProvider;

    private final Provider<? extends AldaTiaRouterFactory> selectionBuilderProvider;

    private final Provider<? extends DraveRioBuilder> cardLimitBuilderProvider;

    private HistoryModel(Provider<? extends RibHost> buildContextProvider, Provider<? extends AldaTiaNode> inputBuilderProvider, Provider<? extends FormFactory> otpBuilderProvider, Provider<? extends AldaTiaRouterFactory> selectionBuilderProvider, Provider<? extends DraveRioBuilder> cardLimitBuilderProvider) {
        this.buildContextProvider = buildContextProvider;
        this.inputBuilderProvider = inputBuilderProvider;
        this.otpBuilderProvider = otpBuilderProvider;
        this.selectionBuilderProvider = selectionBuilderProvider;
        this.cardLimitBuilderProvider = cardLimitBuilderProvider;
    }

    @Override
    public DraveRioRouter get() {
        // Each get builds a new router and calls get on all five providers, so any builder a
        // provider creates fresh is new for that router.
        return newInstance(buildContextProvider.get(), inputBuilderProvider.get(), otpBuilderProvider.get(), selectionBuilderProvider.get(), cardLimitBuilderProvider.get());
    }

    public static HistoryModel create(Provider<? extends RibHost> buildContextProvider, Provider<? extends AldaTiaNode> inputBuilderProvider, Provider<? extends FormFactory> otpBuilderProvider, Provider<? extends AldaTiaRouterFactory> selectionBuilderProvider, Provider<? extends DraveRioBuilder> cardLimitBuilderProvider) {
        return new HistoryModel(buildContextProvider, inputBuilderProvider, otpBuilderProvider, selectionBuilderProvider, cardLimitBuilderProvider);
    }

    /**
     * Lets a caller build the router from values it already has, skipping the providers; create
     * and get are the provider-backed path.
     */
    public static DraveRioRouter newInstance(RibHost buildContext, AldaTiaNode inputBuilder, FormFactory otpBuilder, AldaTiaRouterFactory selectionBuilder, DraveRioBuilder cardLimitBuilder) {
        return new DraveRioRouter(buildContext, inputBuilder, otpBuilder, selectionBuilder, cardLimitBuilder);
    }
}
