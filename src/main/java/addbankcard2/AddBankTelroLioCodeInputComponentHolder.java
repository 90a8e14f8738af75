/*
 * Assembles the one-time code screen for a bank card. builder() gives a factory, create gives a
 * component, and buildComponent() gives the presenter, which pulls in the store on first use. The
 * store in turn gets a bootstrapper and an executor built on the same channel and the opener's
 * dependencies. Every provider is lazy and single per component, and the presenter and executor
 * also share one ElapsedTimer. The opener's dependencies are not copied; they are read from deps
 * on each getter call.
 */
package addbankcard2;

import addbankcard.otp.AddBankTelroLioCodeFeature;
import addbankcard.otp.BankCardBootstrapper;
import addbankcard.otp.BankCardStore;
import analytics3.AnalyticsManager;
import api.BankCardRestClient;
import app.bootstrap4.ServiceFactory;
import app.cache.CacheHolder;
import app.card4.SyncRepository;
import banner.MessageBannerManager;
import cardverification.CardDetails;
import cardverification.ChildComponent;
import cardverification.OtpPresenter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;
import rib.RibHost;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;
import timing.ElapsedTimer;

/**
 * The card's one-time code graph ({@link AddBankTelroLioCodeInputComponent}), in the form Dagger
 * generates: each create makes one ComponentImpl over the host, the opener's
 * {@link AddBankTelroLioCodeInputDeps} and the card the code was sent for. The store is kept in
 * the host's instance keeper; its bootstrapper (the countdown) and executor share one channel, on
 * which each code sent again restarts the countdown.
 */
public final class AddBankTelroLioCodeInputComponentHolder {
    private AddBankTelroLioCodeInputComponentHolder() {
    }

    /**
     * Returns a new factory on each call; the factory holds no state, so each component it creates
     * is independent.
     */
    public static AddBankTelroLioCodeInputComponent.ComponentFactory builder() {
        return new Factory();
    }

    private static final class Factory implements AddBankTelroLioCodeInputComponent.ComponentFactory {
        @Override
        public AddBankTelroLioCodeInputComponent create(RibHost buildContext,
                AddBankTelroLioCodeInputDeps deps, CardDetails cardDetails) {
            // A null argument fails here with a NullPointerException, not later when a provider
            // first runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(cardDetails);
            return new ComponentImpl(buildContext, deps, cardDetails);
        }
    }

    private static final class ComponentImpl implements AddBankTelroLioCodeInputComponent {
        private final RibHost buildContext;

        private final AddBankTelroLioCodeInputDeps deps;

        private final CardDetails cardDetails;

        private Provider<Channel<Object>> channelProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<AddBankTelroLioCodeFeature> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<OtpPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, AddBankTelroLioCodeInputDeps depsParam,
                CardDetails cardDetailsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.cardDetails = cardDetailsParam;
            initialize();
        }

        /**
         * Called only from storeProvider's get, which runs once, so one bootstrapper exists per
         * component even though each call makes a new one.
         */
        private BankCardBootstrapper bankCardBootstrapper() {
            return new BankCardBootstrapper(channelProvider.get(), getDispatcherProvider(),
                    getSendOtpSourceSupport());
        }

        /**
         * Also called only from storeProvider. The channel it gets is the one the bootstrapper
         * got, so a value sent on it restarts the countdown; the timer is the one the presenter
         * gets.
         */
        private BankCardStore bankCardStore() {
            return new BankCardStore(getAnalyticsManager(), elapsedTimerProvider.get(), getSyncRepository(),
                    getBankCardRestClient(), getCardReorderSupport(), channelProvider.get(),
                    getDispatcherProvider(), getMessageBannerManager(), getResourceManager(),
                    getSendOtpSourceSupport());
        }

        private void initialize() {
            // DoubleCheck builds the object on the first get and returns that object afterwards,
            // with locking. This is what makes the channel, timer, store and presenter single per
            // component.
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<Object>>() {
                @Override
                public Channel<Object> get() {
                    return ServiceFactory.INSTANCE.createEventFlow();
                }
            });
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            // The store is built only when the presenter first asks for it, so neither the
            // bootstrapper nor the executor exists before buildComponent is called.
            this.storeProvider = DoubleCheck.provider(new Provider<AddBankTelroLioCodeFeature>() {
                @Override
                public AddBankTelroLioCodeFeature get() {
                    return ServiceFactory.INSTANCE.create(bankCardBootstrapper(), buildContext, bankCardStore(),
                            cardDetails, getStoreFactory());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<OtpPresenter>() {
                @Override
                public OtpPresenter get() {
                    return new OtpPresenter(buildContext, elapsedTimerProvider.get(), connectorProvider.get(),
                            getClock2(), storeProvider.get());
                }
            });
        }

        /**
         * Returns the same presenter on every call, so calling this twice does not make a second
         * store or countdown.
         */
        @Override
        public ChildComponent buildComponent() {
            return presenterProvider.get();
        }

        /**
         * Each getter asks deps again on every call; a null result throws a NullPointerException
         * here instead of reaching the objects built from it.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardRestClient());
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
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        /**
         * Read by the bootstrapper, for where the countdown starts and whether to report the
         * limit, and also by the executor.
         */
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
