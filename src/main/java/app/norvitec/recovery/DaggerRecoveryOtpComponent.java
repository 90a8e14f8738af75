/*
 * Turns a host, the page input and the parent's dependencies into the code page's presenter, and
 * builds nothing until store() is first called. That call runs the presenter's provider, which
 * pulls the timer, a connector, getSession() and the store. Making the store first makes the
 * resend action and the verify store, both fed the memoized channel, and the verify store gets the
 * same timer the presenter holds. Every value taken from deps goes through the getters at the end,
 * which ask deps again on each call and throw when it returns null.
 */
package app.norvitec.recovery;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.di.repositories.ServiceProvider;
import app.otp.resend.LoyaltyIntent;
import app.otp.resend.OtpResendAction;
import app.otp.resend.OtpVerifyStore;
import app.verification.FormInput;
import app.verification.FormPresenter;
import app.verification.FormView;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;
import loyaltycard.recovery.LoyalCardRecoveryRepository;
import rib.RibHost;
import smsretriever.Clock2;
import store4.StoreProvider;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;
import timing.ElapsedTimer;

/**
 * The graph of {@link RecoveryOtpComponent} (the recovery page's code page), in the form Dagger
 * generates: factory().create(host, page input, deps) makes one ComponentImpl. The store is kept
 * in the host's instance keeper ({@link StoreProvider}); its bootstrapper (the countdown) and its
 * executor share one channel, on which each resent code restarts the countdown. The connector,
 * the timer and the presenter are one per component.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRecoveryOtpComponent {
    // Private, so the graph is reached only through factory().
    private DaggerRecoveryOtpComponent() {
    }

    public static RecoveryOtpComponent.ComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements RecoveryOtpComponent.ComponentBuilder {
        @Override
        public RecoveryOtpComponent create(RibHost buildContext, FormInput model,
                RecoveryOtpDeps deps) {
            // A null host, page input or deps fails here with a NullPointerException, at creation
            // instead of at the first store() call.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(model);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, model, deps);
        }
    }

    private static final class ComponentImpl implements RecoveryOtpComponent {
        private final RibHost buildContext;

        private final FormInput model;

        private final RecoveryOtpDeps deps;

        private Provider<Channel> channelProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<LoyaltyIntent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FormPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, FormInput modelParam,
                RecoveryOtpDeps depsParam) {
            this.buildContext = buildContextParam;
            this.model = modelParam;
            this.deps = depsParam;
            // initialize() must finish inside the constructor: until it runs every provider field
            // is null, and store() would throw.
            initialize();
        }

        /**
         * Unscoped, so each call makes a new action; it is called only from the store provider's
         * get(), which DoubleCheck runs once per component unless it throws, so in practice one
         * action is made.
         */
        private OtpResendAction otpResendAction() {
            return new OtpResendAction(getNotifications2(), channelProvider.get(), getNavigator(),
                    model, getConfig());
        }

        /**
         * Made anew for each otpVerifyStore() call, from getTracker(), getRestClient() and
         * getApi().
         */
        private LoyalCardRecoveryRepository loyalCardRecoveryRepository() {
            return new LoyalCardRecoveryRepository(getTracker(), getRestClient(), getApi());
        }

        /**
         * The channel and timer given here are the same instances the resend action and the
         * presenter receive, since both come from memoized providers.
         */
        private OtpVerifyStore otpVerifyStore() {
            return new OtpVerifyStore(getNotifications2(), elapsedTimerProvider.get(),
                    channelProvider.get(), getNavigator(), getRestClient(), getApi(),
                    getPreferences(), model, getDatabase(), getConfig(),
                    loyalCardRecoveryRepository());
        }

        private void initialize() {
            // DoubleCheck.provider keeps the first get() result and returns it on later calls;
            // this is what lets two separately made objects share one channel.
            this.channelProvider = DoubleCheck.provider(new Provider<Channel>() {
                @Override
                public Channel get() {
                    return StoreProvider.INSTANCE.createDropOldestChannel();
                }
            });
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return ServiceProvider.provide();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<LoyaltyIntent>() {
                @Override
                public LoyaltyIntent get() {
                    // Java evaluates these arguments left to right, so reading this provider makes
                    // the resend action and then the verify store before getResources() is read
                    // from deps.
                    return StoreProvider.INSTANCE.createStore(otpResendAction(), buildContext,
                            otpVerifyStore(), model, getResources());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector is a new CacheHolder given null, held once per component by
                    // DoubleCheck.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<FormPresenter>() {
                @Override
                public FormPresenter get() {
                    // The timer and connector are made before getSession() is read and before the
                    // store chain is built, so the first store() call builds the whole graph.
                    return new FormPresenter(buildContext, elapsedTimerProvider.get(),
                            connectorProvider.get(), getSession(), storeProvider.get());
                }
            });
        }

        @Override
        public FormView store() {
            // Repeated calls return the same presenter, typed here as FormView.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getResources() {
            // Each getter reads deps on every call with no caching; checkNotNullFromComponent
            // throws a NullPointerException when deps returns null.
            return Preconditions.checkNotNullFromComponent(deps.getResources());
        }

        @Override
        public DispatcherProvider getNavigator() {
            return Preconditions.checkNotNullFromComponent(deps.getNavigator());
        }

        @Override
        public MessageBannerManager getPreferences() {
            return Preconditions.checkNotNullFromComponent(deps.getPreferences());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public ResourceManager getDatabase() {
            return Preconditions.checkNotNullFromComponent(deps.getDatabase());
        }

        @Override
        public NewsDao getRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getRestClient());
        }

        @Override
        public NorviTecRestClient getApi() {
            return Preconditions.checkNotNullFromComponent(deps.getApi());
        }

        @Override
        public CardReorderSupport getTracker() {
            return Preconditions.checkNotNullFromComponent(deps.getTracker());
        }

        @Override
        public Clock2 getSession() {
            return Preconditions.checkNotNullFromComponent(deps.getSession());
        }

        @Override
        public SendOtpSourceSupport getConfig() {
            return Preconditions.checkNotNullFromComponent(deps.getConfig());
        }
    }
}
