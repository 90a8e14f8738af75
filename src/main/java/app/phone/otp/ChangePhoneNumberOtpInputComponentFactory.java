/*
 * Builds the phone change code screen's component and hands out its presenter. The factory rejects
 * null arguments; ComponentImpl then fills four cached providers: the channel, the store, the
 * connector and the presenter. Building the presenter pulls in the connector and store, and only
 * the store's lambda makes the bootstrapper and executor, which are the sole readers of the
 * channel provider, so the channel is made only when that lambda runs. Every deps getter passes
 * the opener's value through and fails on null.
 */
package app.phone.otp;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.changephone.otp.ChangePhoneNumberOtpBootstrapper;
import app.changephone.otp.ChangePhoneNumberOtpComponent;
import app.changephone.otp.ChangePhoneNumberOtpInput;
import app.changephone.otp.NorviTecSendOtpEffects;
import app.changephone.otp.OtpResent;
import app.lifecycle.store.InstanceKeeperStores;
import app.otp2.OtpPresenter;
import app.otp2.OtpViewModel;
import app.otp2.PhoneChangeRequest;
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
 * The graph of {@link ChangePhoneNumberOtpInputComponent} (the code screen that confirms a loyalty
 * card's new phone number), in the form Dagger generates: each create makes one ComponentImpl over
 * the {@link RibHost}, the opener's {@link ChangePhoneNumberOtpInputDeps} and the card with its old
 * and new numbers. The store is kept in the host's instance keeper (its state in the host's state
 * keeper); its bootstrapper (the countdown) and its executor share one channel, on which each
 * resent code restarts the countdown. The connector and the presenter are one per component.
 */
public final class ChangePhoneNumberOtpInputComponentFactory {
    /**
     * Not instantiable; factory() is the only way in.
     */
    private ChangePhoneNumberOtpInputComponentFactory() {
    }

    public static ChangePhoneNumberOtpInputComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneNumberOtpInputComponent.Factory {
        @Override
        public ChangePhoneNumberOtpInputComponent create(RibHost buildContext,
                ChangePhoneNumberOtpInputDeps changePhoneNumberOtpInputDeps,
                PhoneChangeRequest phoneChangeRequest) {
            // Each check throws NullPointerException before any component exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(changePhoneNumberOtpInputDeps);
            Preconditions.checkNotNull(phoneChangeRequest);
            return new ComponentImpl(buildContext, changePhoneNumberOtpInputDeps, phoneChangeRequest);
        }
    }

    private static final class ComponentImpl implements ChangePhoneNumberOtpInputComponent {
        private final RibHost buildContext;

        private final ChangePhoneNumberOtpInputDeps deps;

        private final PhoneChangeRequest phoneChangeRequest;

        /**
         * Cached by DoubleCheck, so every get() inside one component returns the same channel
         * object.
         */
        private Provider<Channel<OtpResent>> channelProvider;

        private Provider<ChangePhoneNumberOtpComponent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<OtpViewModel> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, ChangePhoneNumberOtpInputDeps depsParam,
                PhoneChangeRequest phoneChangeRequestParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.phoneChangeRequest = phoneChangeRequestParam;
            initialize();
        }

        /**
         * A new executor on each call; its only caller is the store lambda, so it exists only when
         * that lambda builds a store.
         */
        private NorviTecSendOtpEffects executor() {
            return new NorviTecSendOtpEffects(getNotifications2(), channelProvider.get(), getAnalytics(),
                    getSettings(), getNetwork(), getImageLoader(), getNotifications());
        }

        /**
         * Reads the same cached channel as executor(), and like it is called only from the store
         * lambda.
         */
        private ChangePhoneNumberOtpBootstrapper bootstrapper() {
            return new ChangePhoneNumberOtpBootstrapper(channelProvider.get(), getAnalytics(), getNotifications());
        }

        private void initialize() {
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<OtpResent>>() {
                @Override
                public Channel<OtpResent> get() {
                    // Capacity RENDEZVOUS keeps no buffer: a send suspends until a receiver takes
                    // the value, and with BufferOverflow.SUSPEND nothing is dropped; no handler is
                    // given for undelivered elements.
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberOtpComponent>() {
                @Override
                public ChangePhoneNumberOtpComponent get() {
                    // The Kotlin class of ChangePhoneNumberOtpInput is the keeper key; the lambda
                    // supplies the bootstrapper, executor, phone change request, the host's state
                    // keeper and the store factory for a new store.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberOtpInput.class),
                            () -> new ChangePhoneNumberOtpInput(bootstrapper(), executor(),
                                    phoneChangeRequest, buildContext.getStateKeeper(), getStorage2()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector starts with no input.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<OtpViewModel>() {
                @Override
                public OtpViewModel get() {
                    // The first get builds the connector and store through their providers, so the
                    // presenter shares them with the rest of the component; the clock comes from
                    // deps through getMetrics.
                    return new OtpViewModel(buildContext, connectorProvider.get(), getMetrics(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public OtpPresenter getChangePhoneNumberOtpInputRouter() {
            // Returns the one cached presenter on every call.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
            // Not cached: each call asks deps again and throws NullPointerException if it returns
            // null; the other getters below work the same way.
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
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
            return Preconditions.checkNotNullFromComponent(deps.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications());
        }

        @Override
        public NorviTecRestClient getSettings() {
            // The REST client reaches the executor through this getter, read afresh on each
            // executor() call.
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }
    }
}
