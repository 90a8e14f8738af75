/*
 * Builds the graph for the card status code screen: factory().create rejects a null host, deps or
 * CardLinkParams and returns a ComponentImpl that installs four DoubleCheck providers.
 * phoneOtpView builds the PhoneNumberPresenter on its first call from the host, the connector, the
 * SMS code retriever and the store. The store is requested from the host's instance keeper with
 * the Kotlin class of SolneVikOtpInputComponent and a lambda. That lambda assembles the store from
 * a new StoresIntent, a new NorviTecViewModel, the params, the state keeper and the store factory.
 * Every deps getter forwards to deps and throws on null.
 */
package solnevik;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.lifecycle.store.InstanceKeeperStores;
import app.norvitec.ExportTarget;
import app.norvitec.NorviTecViewModel;
import app.norvitec.SolneVikOtpInputComponent;
import app.norvitec.StoresIntent;
import app.phoneotp.CardLinkParams;
import app.phoneotp.PhoneNumberPresenter;
import app.phoneotp.PhoneOtpComponent;
import auth.otp2.EmptyValue;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import rib.RibHost;
import smsretriever.Clock2;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link SolneVikOtpInput} (the code screen that confirms a loyalty card's new
 * status), in the form Dagger generates: each create makes one ComponentImpl over the
 * {@link RibHost}, the opener's {@link SolneVikOtpInputDeps} and the card, phone and status of
 * {@link CardLinkParams}. The store is kept in the host's instance keeper (its state in the host's
 * state keeper); its bootstrapper (the countdown) and its executor share one channel, on which each
 * resent code restarts the countdown. The connector and the presenter are one per component.
 */
public final class DaggerSolneVikOtpInput {
    private DaggerSolneVikOtpInput() {
    }

    public static SolneVikOtpInput.SolneVikOtpInputFactory factory() {
        return new Factory();
    }

    private static final class Factory implements SolneVikOtpInput.SolneVikOtpInputFactory {
        @Override
        public SolneVikOtpInput create(RibHost buildContext, SolneVikOtpInputDeps solneVikOtpInputDeps,
                CardLinkParams cardLinkParams) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(solneVikOtpInputDeps);
            // A null CardLinkParams throws here, before the store lambda can capture it.
            Preconditions.checkNotNull(cardLinkParams);
            return new ComponentImpl(buildContext, solneVikOtpInputDeps, cardLinkParams);
        }
    }

    private static final class ComponentImpl implements SolneVikOtpInput {
        private final RibHost buildContext;

        private final SolneVikOtpInputDeps deps;

        private final CardLinkParams cardLinkParams;

        /**
         * The channel is single per component, so StoresIntent and NorviTecViewModel get the same
         * instance even though each of them is built fresh.
         */
        private Provider<Channel<EmptyValue>> channelProvider;

        private Provider<ExportTarget> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PhoneNumberPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, SolneVikOtpInputDeps depsParam,
                CardLinkParams cardLinkParamsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.cardLinkParams = cardLinkParamsParam;
            initialize();
        }

        /**
         * Not cached: each call builds a new view model, but only the store lambda below calls it.
         */
        private NorviTecViewModel norviTecViewModel() {
            return new NorviTecViewModel(getNotifications2(), channelProvider.get(), getAnalytics(),
                    getAuthStore(), getSettings(), getNetwork(), getImageLoader(), getNotifications());
        }

        private StoresIntent storesIntent() {
            return new StoresIntent(channelProvider.get(), getAnalytics(), getNotifications());
        }

        private void initialize() {
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<EmptyValue>>() {
                @Override
                public Channel<EmptyValue> get() {
                    // RENDEZVOUS capacity with BufferOverflow.SUSPEND means a send suspends until
                    // the other side receives, and null sets no handler for undelivered elements.
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ExportTarget>() {
                @Override
                public ExportTarget get() {
                    // The store factory from getStorage2 is read inside the lambda, so a null from
                    // deps surfaces only when that lambda runs.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(SolneVikOtpInputComponent.class),
                            () -> new SolneVikOtpInputComponent(storesIntent(), norviTecViewModel(),
                                    cardLinkParams, buildContext.getStateKeeper(), getStorage2()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector takes no inputs, and the presenter is its only reader here.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<PhoneNumberPresenter>() {
                @Override
                public PhoneNumberPresenter get() {
                    // On the first call this builds the connector, reads the retriever and then
                    // builds the store; later calls return the same presenter.
                    return new PhoneNumberPresenter(buildContext, connectorProvider.get(), getMetrics(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public PhoneOtpComponent phoneOtpView() {
            return presenterProvider.get();
        }

        @Override
        public NewsDao getAuthStore() {
            // Each getter forwards to the same-named getter on deps and throws
            // NullPointerException if that returns null, on every call.
            return Preconditions.checkNotNullFromComponent(deps.getAuthStore());
        }

        @Override
        public StoreFactory getStorage2() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            // Both StoresIntent and NorviTecViewModel receive this.
            return Preconditions.checkNotNullFromComponent(deps.getAnalytics());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(deps.getNetwork());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(deps.getImageLoader());
        }

        @Override
        public Clock2 getMetrics() {
            // Only the presenter provider reads this.
            return Preconditions.checkNotNullFromComponent(deps.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            // Both StoresIntent and NorviTecViewModel read this.
            return Preconditions.checkNotNullFromComponent(deps.getNotifications());
        }

        @Override
        public NorviTecRestClient getSettings() {
            // Only NorviTecViewModel reads this.
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }
    }
}
