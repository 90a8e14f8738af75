/*
 * Wires the card phone's one-time code screen so that getComponent hands back the interactor. Its
 * first call builds the whole chain behind it: the connector, then the store, whose creation
 * builds the bootstrapper and the executor around the shared channel. Every outside service comes
 * from the parent's deps through a getter that asks deps again on each call. The constructor only
 * sets up the providers, so all real building waits for the first getComponent call.
 */
package app.selriren.otp;

import analytics3.AnalyticsManager;
import api.SelriRenRestClient;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.lifecycle.store.InstanceKeeperStores;
import app.otp.AboutChildComponent;
import app.otp.OtpInteractor;
import app.otp.PhoneNumberHolder;
import app.selriren.otp2.ExportTarget;
import app.selriren.otp2.MelneVexTelroLioInputStoreHolder;
import app.selriren.otp2.StoreExecutor;
import app.selriren.otp2.StoresIntent;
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
import smsretriever.SmsCodeRetriever;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link SelrirenOtpBuilder} (the one-time code input for a card's phone), in the
 * form Dagger generates: builder().build(host, deps, phone) makes one ComponentImpl. The store is
 * kept in the host's instance keeper (its state in the host's state keeper); its bootstrapper
 * (the countdown) and its executor share one channel, on which each resent code restarts the
 * countdown. The connector and the interactor are one per component.
 */
public final class SelrirenOtpComponent {
    private SelrirenOtpComponent() {
    }

    public static SelrirenOtpBuilder.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SelrirenOtpBuilder.Builder {
        @Override
        public SelrirenOtpBuilder build(RibHost buildContext, SelrirenOtpDeps deps,
                PhoneNumberHolder model) {
            // Each input is checked before any graph exists; a null one throws
            // NullPointerException here instead of failing later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(model);
            return new ComponentImpl(buildContext, deps, model);
        }
    }

    private static final class ComponentImpl implements SelrirenOtpBuilder {
        private final RibHost buildContext;

        private final SelrirenOtpDeps deps;

        private final PhoneNumberHolder model;

        /**
         * Memoized by DoubleCheck, so storesIntent() and storeExecutor() receive the very same
         * channel: what the executor sends is what the bootstrapper's flow receives.
         */
        private Provider<Channel<EmptyValue>> channelProvider;

        private Provider<ExportTarget> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<OtpInteractor> interactorProvider;

        private ComponentImpl(RibHost buildContextParam, SelrirenOtpDeps depsParam,
                PhoneNumberHolder modelParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.model = modelParam;
            initialize();
        }

        /**
         * Builds a fresh bootstrapper on each call; within this graph it is only called from the
         * store's creation lambda.
         */
        private StoresIntent storesIntent() {
            return new StoresIntent(channelProvider.get(), getDispatcherProvider(),
                    getSendOtpSourceSupport());
        }

        /**
         * Like storesIntent(), this is a fresh executor per call and is only reached from the
         * store's creation lambda; it takes the same SendOtpSourceSupport as the bootstrapper, so
         * both read one send limit.
         */
        private StoreExecutor storeExecutor() {
            return new StoreExecutor(getAnalyticsManager(), getCardReorderSupport(),
                    channelProvider.get(), getDispatcherProvider(), getMessageBannerManager(),
                    getResourceManager(), getSendOtpSourceSupport(), getBrariRaEntityDao(),
                    getSelriRenRestClient());
        }

        /**
         * The providers read each other's fields only when get() runs, which is after the
         * constructor returns, so the order of these assignments does not matter; DoubleCheck
         * makes each one build once and then return that same object.
         */
        private void initialize() {
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<EmptyValue>>() {
                @Override
                public Channel<EmptyValue> get() {
                    // A rendezvous channel with SUSPEND has no buffer: a send suspends until the
                    // bootstrapper's flow takes the value. The null means no handler for
                    // undelivered elements.
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ExportTarget>() {
                @Override
                public ExportTarget get() {
                    // The holder is looked up in the host's instance keeper under the Kotlin class
                    // of MelneVexTelroLioInputStoreHolder. The lambda builds a new one from a
                    // fresh bootstrapper and executor, the phone model, the host's state keeper
                    // (for saved state) and the store factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(MelneVexTelroLioInputStoreHolder.class),
                            () -> new MelneVexTelroLioInputStoreHolder(storesIntent(), storeExecutor(),
                                    model, buildContext.getStateKeeper(), getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // One connector per graph, built with a null argument; the interactor is its
                    // only user here.
                    return new CacheHolder(null);
                }
            });
            this.interactorProvider = DoubleCheck.provider(new Provider<OtpInteractor>() {
                @Override
                public OtpInteractor get() {
                    // Getting the interactor forces the connector and the store (and through it
                    // the bootstrapper, executor and channel) to be built on the first call.
                    return new OtpInteractor(buildContext, connectorProvider.get(),
                            getSmsCodeRetriever(), storeProvider.get());
                }
            });
        }

        @Override
        public AboutChildComponent getComponent() {
            // The interactor provider is memoized, so every call returns the same interactor.
            return interactorProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // This and the getters below go back to deps on every call; checkNotNullFromComponent
            // throws NullPointerException if the parent's deps hand back null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getSelriRenRestClient());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBrariRaEntityDao());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getSendOtpSourceSupport());
        }

        @Override
        public SmsCodeRetriever getSmsCodeRetriever() {
            return Preconditions.checkNotNullFromComponent(deps.getSmsCodeRetriever());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }
    }
}
