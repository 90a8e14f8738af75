/*
 * Builds the code page's objects lazily. The constructor only stores the three bound inputs and
 * wires providers, and nothing is made until getInputState is first called. That call builds the
 * presenter and, through it, the timer, the connector and the store. Every provider is wrapped in
 * DoubleCheck, so each object is made once per component and then reused. The dependency getters
 * go back to the parent's Deps on every call. The store's factory lambda, and so the channel, the
 * view model and the executor, runs only when the host's instance keeper holds no store yet.
 */
package norvitec.otp2;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.di.repositories.ServiceProvider;
import app.lifecycle.store.InstanceKeeperStores;
import app.loyalty.AddNorviTecOtpStore;
import app.loyalty.OtpStore;
import app.loyalty.ResendCodeViewModel;
import app.loyalty.StoreExecutor;
import app.otp3.CardPhoneData;
import app.otp3.OtpContract;
import app.otp3.OtpPresenter;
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
import support.CardReorderSupport;
import support.SendOtpSourceSupport;
import timing.ElapsedTimer;

/**
 * The graph of {@link AddNorviTecOtpComponent} (the add-card flow's code page), in the form Dagger
 * generates: factory().create(host, deps, card and phone) makes one ComponentImpl. The store is
 * kept in the host's instance keeper (its state in the host's state keeper); its bootstrapper (the
 * countdown) and its executor share one channel, on which each resent code restarts the
 * countdown. The connector, the timer and the presenter are one per component.
 */
public final class DaggerAddNorviTecOtpComponent {
    private DaggerAddNorviTecOtpComponent() {
    }

    /**
     * Entry point of the graph; each call returns a new, stateless Factory.
     */
    public static AddNorviTecOtpComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AddNorviTecOtpComponent.Factory {
        @Override
        public AddNorviTecOtpComponent create(RibHost buildContext, AddNorviTecOtpDeps deps,
                CardPhoneData cardPhoneData) {
            // A null argument fails here with a NullPointerException, before any object of the
            // graph exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(cardPhoneData);
            return new ComponentImpl(buildContext, deps, cardPhoneData);
        }
    }

    private static final class ComponentImpl implements AddNorviTecOtpComponent {
        private final RibHost buildContext;

        private final AddNorviTecOtpDeps deps;

        private final CardPhoneData cardPhoneData;

        /**
         * Set once in initialize; only the view model and the executor read it, so both get the
         * same channel instance within this component.
         */
        private Provider<Channel<EmptyValue>> channelProvider;

        private Provider<OtpStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<OtpPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, AddNorviTecOtpDeps depsParam,
                CardPhoneData cardPhoneDataParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.cardPhoneData = cardPhoneDataParam;
            initialize();
        }

        /**
         * Not cached: each call makes a new view model, but channelProvider hands it the one
         * shared channel, so it and the executor talk over the same channel.
         */
        private ResendCodeViewModel resendCodeViewModel() {
            return new ResendCodeViewModel(getAnalyticsManager(), channelProvider.get(),
                    getDispatcherProvider(), cardPhoneData, getSendOtpSourceSupport());
        }

        /**
         * Also not cached; it is only called from the store's factory lambda, so a store kept from
         * an earlier component keeps the executor it was built with.
         */
        private StoreExecutor storeExecutor() {
            return new StoreExecutor(getCardReorderSupport(), channelProvider.get(),
                    getDispatcherProvider(), getMessageBannerManager(), getNewsDao(),
                    getNorviTecRestClient(), getResourceManager(), getSendOtpSourceSupport());
        }

        private void initialize() {
            // A rendezvous channel has no buffer: a send suspends until a receiver takes the
            // value, and with BufferOverflow.SUSPEND nothing is dropped; null means no handler for
            // undelivered elements.
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<EmptyValue>>() {
                @Override
                public Channel<EmptyValue> get() {
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            // getOrCreate looks the store up in the host's instance keeper by the
            // AddNorviTecOtpStore class. The lambda runs only when no store is kept. It then
            // builds the view model and the executor and hands the host's state keeper to the new
            // store.
            this.storeProvider = DoubleCheck.provider(new Provider<OtpStore>() {
                @Override
                public OtpStore get() {
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(AddNorviTecOtpStore.class),
                            () -> new AddNorviTecOtpStore(resendCodeViewModel(), storeExecutor(),
                                    cardPhoneData, buildContext.getStateKeeper(), getStoreFactory()));
                }
            });
            // One empty holder per component, handed to the presenter.
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            // The timer comes from ServiceProvider.provide() rather than from Deps; DoubleCheck
            // keeps the first one for this component.
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return ServiceProvider.provide();
                }
            });
            // Building the presenter pulls in the timer, the connector and the store, so the first
            // getInputState call is what triggers the store lookup.
            this.presenterProvider = DoubleCheck.provider(new Provider<OtpPresenter>() {
                @Override
                public OtpPresenter get() {
                    return new OtpPresenter(buildContext, elapsedTimerProvider.get(),
                            connectorProvider.get(), getClock2(), storeProvider.get());
                }
            });
        }

        /**
         * Returns the same presenter on every call, since its provider is wrapped in DoubleCheck.
         */
        @Override
        public OtpContract getInputState() {
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Like each getter below, this reads Deps anew on every call with no caching, and
            // checkNotNullFromComponent throws a NullPointerException if the parent returns null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getSendOtpSourceSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(deps.getClock2());
        }
    }
}
