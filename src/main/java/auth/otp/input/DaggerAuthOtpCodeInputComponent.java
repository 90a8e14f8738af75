/*
 * Builds the one-time code screen for one host, one set of the opener's dependencies and one phone
 * number, and hands out its presenter through getInputState. The first getInputState call builds
 * everything in a chain: the presenter's provider asks for the store, and the store's lambda asks
 * for a view model and a loyalty store. The view model and the loyalty store each read the same
 * channel from channelProvider. Nothing is built before that first call except the providers
 * themselves. Every dependency getter reads the opener's deps again on each call and keeps no
 * copy.
 */
package auth.otp.input;

import analytics3.AnalyticsManager;
import api.AuthRestClient;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.lifecycle.store.InstanceKeeperStores;
import auth.otp.OtpCodeInputPresenter;
import auth.otp.OtpPhoneNumberKey;
import auth.otp.OtpPresenter;
import auth.otp2.AuthOtpCodeInputStore;
import auth.otp2.AuthOtpCodeInputViewModel;
import auth.otp2.AuthOtpStore;
import auth.otp2.EmptyValue;
import auth.otp2.LoyaltyStore;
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
import support.AuthCredentialsSupport;
import support.CardReorderSupport;
import support.Lifecycle;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

/**
 * The one-time code graph of {@link AuthOtpCodeInputComponent}, in the form Dagger generates:
 * each create makes one ComponentImpl over the {@link RibHost}, the opener's
 * {@link AuthOtpCodeInputDeps} and the phone number the code was sent to. The store is kept in
 * the host's instance keeper (its state in the host's state keeper); its bootstrapper (the send
 * and the countdown) and its executor share one channel, on which each resent code restarts the
 * countdown. The connector and the presenter are one per component.
 */
public final class DaggerAuthOtpCodeInputComponent {
    /**
     * Not instantiable; factory() is the only entry point.
     */
    private DaggerAuthOtpCodeInputComponent() {
    }

    /**
     * Returns a new stateless Factory on each call; any of them builds equivalent components.
     */
    public static AuthOtpCodeInputComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AuthOtpCodeInputComponent.Factory {
        @Override
        public AuthOtpCodeInputComponent create(RibHost buildContext, AuthOtpCodeInputDeps deps,
                OtpPhoneNumberKey phoneNumber) {
            // A null host, deps or phone number fails here with a NullPointerException, not later
            // inside a provider's get.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(phoneNumber);
            return new ComponentImpl(buildContext, deps, phoneNumber);
        }
    }

    /**
     * One instance per create call. Its providers are wrapped in DoubleCheck, so each scoped
     * object is built on the first get and the same instance is returned afterwards.
     */
    private static final class ComponentImpl implements AuthOtpCodeInputComponent {
        private final RibHost buildContext;

        private final AuthOtpCodeInputDeps deps;

        private final OtpPhoneNumberKey phoneNumber;

        /**
         * The channel both the view model and the loyalty store receive. It is scoped, so both
         * hold the same instance.
         */
        private Provider<Channel<EmptyValue>> channelProvider;

        private Provider<AuthOtpStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<OtpCodeInputPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, AuthOtpCodeInputDeps depsParam,
                OtpPhoneNumberKey phoneNumberParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.phoneNumber = phoneNumberParam;
            // Fills the four provider fields. The constructor calls it before the component is
            // handed out, so getInputState never sees a null provider.
            initialize();
        }

        /**
         * Not scoped: each call makes a new view model. It is called only inside the store lambda,
         * so it is built only when that lambda runs.
         */
        private AuthOtpCodeInputViewModel authOtpCodeInputViewModel() {
            return new AuthOtpCodeInputViewModel(getAnalyticsManager(), phoneNumber,
                    getAuthRestClient(), channelProvider.get(), getDispatcherProvider(),
                    getMessageBannerManager(), getSendOtpSourceSupport());
        }

        /**
         * Also unscoped and called only from the store lambda. It gets the same channel as the
         * view model, plus the sign-in, card, profile and SMS-limit dependencies.
         */
        private LoyaltyStore loyaltyStore() {
            return new LoyaltyStore(getAnalyticsManager(), getAuthCredentialsSupport(),
                    getAuthRestClient(), channelProvider.get(), getCardReorderSupport(),
                    getDispatcherProvider(), getNorviTecEntityDao(), getMessageBannerManager(),
                    getPaperReceiptSupport(), getResourceManager(), getSendOtpSourceSupport(),
                    getTaxCashbackSupport());
        }

        private void initialize() {
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<EmptyValue>>() {
                @Override
                public Channel<EmptyValue> get() {
                    // Capacity RENDEZVOUS (zero) with SUSPEND means a send waits until the other
                    // side receives. No tick is buffered, and two ticks are never merged. The
                    // third argument is null, so undelivered elements have no handler.
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<AuthOtpStore>() {
                @Override
                public AuthOtpStore get() {
                    // Keyed by the Kotlin class of AuthOtpCodeInputStore. The lambda builds the
                    // store from a fresh view model and loyalty store, the phone number, the
                    // host's state keeper and the store factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(AuthOtpCodeInputStore.class),
                            () -> new AuthOtpCodeInputStore(authOtpCodeInputViewModel(), loyaltyStore(),
                                    phoneNumber, buildContext.getStateKeeper(), getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with a null argument. The presenter's provider is the only reader of
                    // this provider in this component.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<OtpCodeInputPresenter>() {
                @Override
                public OtpCodeInputPresenter get() {
                    // Calling storeProvider.get here is what first builds or fetches the store. A
                    // presenter therefore never exists without its store.
                    return new OtpCodeInputPresenter(buildContext, connectorProvider.get(),
                            getSmsCodeRetriever(), storeProvider.get());
                }
            });
        }

        @Override
        public OtpPresenter getInputState() {
            // Returns the same presenter on every call, because the provider is scoped.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // This getter and the ones below read deps on each call. A null value from the opener
            // throws a NullPointerException instead of being passed into a constructor.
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
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getAuthRestClient());
        }

        @Override
        public AuthCredentialsSupport getAuthCredentialsSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getAuthCredentialsSupport());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public NewsDao getNorviTecEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecEntityDao());
        }

        @Override
        public Lifecycle getPaperReceiptSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPaperReceiptSupport());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getTaxCashbackSupport());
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
