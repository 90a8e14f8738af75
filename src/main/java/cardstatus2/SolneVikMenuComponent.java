/*
 * Wires what the status-change sheet needs from the host, the opener's deps and the chosen card.
 * Factory.create checks its three inputs and builds a ComponentImpl, whose constructor sets lazy
 * providers for the store, the connector and the presenter. Nothing is built until getDependencies
 * is called: it asks the presenter provider, which pulls the connector and then the store. The
 * four deps getters forward to SolneVikDeps with a null check and also feed the store's actor and
 * feature.
 */
package cardstatus2;

import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.changecard.SolneVikActor;
import feature.changecard.SolneVikFeature;
import feature.changecard.TalriVex;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;
import topup.CardInfo;
import topup.PaymentPresenter;
import topup.PaymentScreen;

/**
 * The graph of {@link SolneVikMenu} (the sheet that asks for a code to block or unblock a loyalty
 * card), in the form Dagger generates: each create makes one ComponentImpl over the
 * {@link RibHost}, the opener's {@link SolneVikDeps} and the card with the status asked for. The
 * store is kept in the host's instance keeper (its state in the host's state keeper); the
 * connector and the presenter are one per component.
 */
public final class SolneVikMenuComponent {
    private SolneVikMenuComponent() {
    }

    public static SolneVikMenu.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SolneVikMenu.Factory {
        @Override
        public SolneVikMenu create(RibHost buildContext, SolneVikDeps deps, CardInfo parent) {
            // Each input is checked here, so a null fails at create time with a
            // NullPointerException rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(parent);
            return new ComponentImpl(buildContext, deps, parent);
        }
    }

    private static final class ComponentImpl implements SolneVikMenu {
        private final RibHost buildContext;

        private final SolneVikDeps deps;

        private final CardInfo cardInfo;

        private Provider<TalriVex> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PaymentPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, SolneVikDeps depsParam, CardInfo cardInfoParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.cardInfo = cardInfoParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck memoizes: the first get runs the inner provider and every later get
            // returns that same instance, so repeated getDependencies calls see one store.
            this.storeProvider = DoubleCheck.provider(new Provider<TalriVex>() {
                @Override
                public TalriVex get() {
                    // The store comes from getOrCreate with the host's instance keeper and the
                    // Kotlin class of SolneVikFeature as key; the lambda builds a new feature over
                    // an actor, the card, the host's state keeper and the store factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(SolneVikFeature.class),
                            () -> new SolneVikFeature(
                                    new SolneVikActor(getAnalytics(), getSettings(), getNetwork()),
                                    cardInfo, buildContext.getStateKeeper(), getStorage2()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector is built with null and depends on nothing else in the graph.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<PaymentPresenter>() {
                @Override
                public PaymentPresenter get() {
                    // Calling connectorProvider.get() and storeProvider.get() here is what creates
                    // them: the first getDependencies builds the connector, then the store, then
                    // the presenter.
                    return new PaymentPresenter(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public PaymentScreen getDependencies() {
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
            // Each getter reads the deps afresh on every call; checkNotNullFromComponent throws a
            // NullPointerException if the opener returns null.
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalytics());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(deps.getNetwork());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }
    }
}
