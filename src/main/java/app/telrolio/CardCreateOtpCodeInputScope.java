package app.telrolio;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.di.provider.ConfigProvider;
import app.factory4.OtpVerificationContract;
import app.factory4.OtpVerificationPresenter;
import app.factory4.PhoneNumberInput;
import app.factory4.QuintupleFactory;
import app.norvitec.verification.CountdownViewModel;
import app.norvitec.verification.OtpVerifyPresenter;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import factory2.StoreModule;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;
import rib.RibHost;
import smsretriever.Clock2;
import support.SendOtpSourceSupport;
import timing.ElapsedTimer;

/**
 * The graph of the card creation's code input ({@link app.factory4.OtpVerificationComponent}), in
 * the form Dagger generates: get().create(host, deps, phone) makes one ComponentImpl. The store is
 * kept in the host's instance keeper (factory2.StoreModule); its bootstrapper (the resend
 * countdown) and its executor share one channel, on which each resent code restarts the
 * countdown. The timer, the connector and the presenter are one per component.
 */
public final class CardCreateOtpCodeInputScope {
    private CardCreateOtpCodeInputScope() {
    }

    public static CardCreateOtpCodeInputComponent.ComponentCreator get() {
        return new Factory();
    }

    private static final class Factory implements CardCreateOtpCodeInputComponent.ComponentCreator {
        @Override
        public CardCreateOtpCodeInputComponent create(RibHost buildContext, Source deps,
                PhoneNumberInput phoneNumberInput) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(phoneNumberInput);
            return new ComponentImpl(deps, buildContext, phoneNumberInput);
        }
    }

    private static final class ComponentImpl implements CardCreateOtpCodeInputComponent {
        private final Source deps;

        private Provider<RibHost> buildContextProvider;

        private Provider<PhoneNumberInput> phoneNumberInputProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<Channel> channelProvider;

        private Provider<app.norvitec.verification.CardCreateOtpCodeInputComponent> storeProvider;

        private Provider<Clock2> smsRetrieverProvider;

        private Provider<OtpVerificationPresenter> presenterProvider;

        private ComponentImpl(Source depsParam, RibHost buildContextParam,
                PhoneNumberInput phoneNumberInputParam) {
            this.deps = depsParam;
            initialize(buildContextParam, phoneNumberInputParam);
        }

        private CountdownViewModel countdownViewModel() {
            return new CountdownViewModel(channelProvider.get(), getAnalytics(), getNotifications());
        }

        private OtpVerifyPresenter otpVerifyPresenter() {
            return new OtpVerifyPresenter(getNotifications2(), elapsedTimerProvider.get(),
                    channelProvider.get(), getAnalytics(), getSettings(), getNetwork(), getImageLoader(),
                    getNotifications());
        }

        private void initialize(RibHost buildContextParam, PhoneNumberInput phoneNumberInputParam) {
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            this.phoneNumberInputProvider = InstanceFactory.create(phoneNumberInputParam);
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.connectorProvider = DoubleCheck.provider(ConfigProvider.create());
            this.channelProvider = DoubleCheck.provider(new Provider<Channel>() {
                @Override
                public Channel get() {
                    return StoreModule.INSTANCE.createBuffer();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<app.norvitec.verification.CardCreateOtpCodeInputComponent>() {
                @Override
                public app.norvitec.verification.CardCreateOtpCodeInputComponent get() {
                    return StoreModule.INSTANCE.createStore(countdownViewModel(), buildContextProvider.get(),
                            otpVerifyPresenter(), phoneNumberInputProvider.get(), getStorage2());
                }
            });
            this.smsRetrieverProvider = new Provider<Clock2>() {
                @Override
                public Clock2 get() {
                    return getMetrics();
                }
            };
            this.presenterProvider = DoubleCheck.provider(QuintupleFactory.of(buildContextProvider,
                    elapsedTimerProvider, connectorProvider, smsRetrieverProvider, storeProvider));
        }

        @Override
        public OtpVerificationContract getOtpCodeInput() {
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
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
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(deps.getImageLoader());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }

        @Override
        public Clock2 getMetrics() {
            return Preconditions.checkNotNullFromComponent(deps.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications());
        }
    }
}
