/*
 * Builds the change-phone OTP dependency graph from a parent AppComponent, a RibHost and a
 * PhoneChangeRequest. factory() returns a builder whose create() checks all three arguments and
 * then constructs a ComponentImpl. ComponentImpl wires its providers in initialize. Nested
 * adapters fetch objects from the parent. DoubleCheck-wrapped providers keep one timer, cache
 * holder, OTP channel, store and contract per component. Plain providers build a view model and a
 * middleware on demand. contract() is the entry point, and the first call to it builds the
 * contract lazily. The parent's getters are re-exposed with null checks.
 */
package app.changephone2;

import javax.inject.Provider;
import rest.LoyalCardRestClient;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import app.cardverify.CardVerifyContract;
import app.cardverify.FiveArgFactoryProvider;
import app.cardverify.PhoneChangeRequest;
import app.cache.CacheHolder;
import app.changephone.otp.OtpResent;
import app.lifecycle.store.InstanceKeeperStores;
import app.loyalty.enrol.ChangePhoneNumberOtpController;
import app.loyalty.enrol.ChangePhoneNumberOtpStore;
import app.loyalty.enrol.NorviTecMiddleware;
import app.loyalty.enrol.OtpTimerViewModel;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import timing.ElapsedTimer;
import smsretriever.Clock2;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import rib.RibHost;
import support.SendOtpSourceSupport;

public abstract class ComponentFactory {

    /**
     * Each call returns a new stateless builder; all state lives in the components it creates.
     */
    public static ChangePhoneNumberOtpBuilder.Factory factory() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements ChangePhoneNumberOtpBuilder.Factory {
        @Override
        public ChangePhoneNumberOtpBuilder create(RibHost callbacks, AppComponent dependency, PhoneChangeRequest request) {
            // A null argument fails with NullPointerException before anything is wired, so the
            // providers set up later can use the host, parent and request without their own
            // checks.
            Preconditions.checkNotNull(callbacks);
            Preconditions.checkNotNull(dependency);
            Preconditions.checkNotNull(request);
            return new ComponentImpl(dependency, callbacks, request);
        }
    }

    /**
     * One instance is made per create() call, and scoped objects are shared only within that
     * instance, so two components never share an OTP channel or timer through these providers.
     */
    private static final class ComponentImpl implements ChangePhoneNumberOtpBuilder {
        /**
         * Each provider is assigned once in initialize and read by the anonymous providers
         * declared there. The names do not describe what the providers supply: dispatcherProvider
         * yields an ElapsedTimer, clockProvider a CacheHolder and schedulerProvider the OTP
         * channel.
         */
        private Provider appModuleProvider;
        private Provider dispatcherProvider;
        private Provider clockProvider;
        private Provider configProvider;
        private Provider schedulerProvider;
        private Provider notifierProvider;
        private Provider repositoryProvider;
        private Provider useCaseProvider;
        private Provider walletProvider;
        private Provider settingsProvider;
        private Provider networkProvider;
        private Provider authRepositoryProvider;
        private Provider useCaseProvider2;
        private Provider featureModuleInstance;
        private Provider routerProvider;
        private Provider featureProvider;
        private Provider resultProvider;

        /**
         * Each nested adapter holds the parent component and calls its getter on every get()
         * without caching. It throws NullPointerException if the parent returns null. Whether
         * repeated calls give the same object depends on the parent.
         */
        private static final class ResultProvider implements Provider {
            private final AppComponent appComponent;

            ResultProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public SendOtpSourceSupport get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProducts());
            }
        }

        private static final class RouterProvider implements Provider {
            private final AppComponent appComponent;

            RouterProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRouter());
            }
        }

        private static final class CartProvider implements Provider {
            private final AppComponent appComponent;

            CartProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public Clock2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCart());
            }
        }

        private static final class NetworkProvider implements Provider {
            private final AppComponent appComponent;

            NetworkProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public MessageBannerManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetwork());
            }
        }

        private static final class AnalyticsProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
            }
        }

        private static final class SettingsProvider implements Provider {
            private final AppComponent appComponent;

            SettingsProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public LoyalCardRestClient get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSettings());
            }
        }

        private static final class AuthRepositoryProvider implements Provider {
            private final AppComponent appComponent;

            AuthRepositoryProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public ResourceManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class StorageProvider implements Provider {
            private final AppComponent appComponent;

            StorageProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public DispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getStorage());
            }
        }

        private final ComponentImpl self = this;
        private final AppComponent component;

        /**
         * Assignment order matters: each provider is set before any later provider that reads it.
         * The channel is shared by the bootstrapper (the countdown) and the executor (each resent
         * code restarts it); the store is kept in the host's instance keeper.
         */
        private void initialize(AppComponent dep, RibHost cb, PhoneChangeRequest req) {
            // Wraps the already checked host so it can be handed to the contract factory as a
            // provider.
            this.appModuleProvider = InstanceFactory.create(cb);
            // DoubleCheck memoizes: the first get() creates the ElapsedTimer, and every later
            // call, from the middleware or the contract factory, returns that same object.
            this.dispatcherProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.clockProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with a null argument; one instance is kept for this component.
                    return new CacheHolder(null);
                }
            });
            // Unscoped adapter to the parent's getCart(), passed only to the contract factory.
            this.configProvider = new CartProvider(dep);
            this.schedulerProvider = DoubleCheck.provider(new Provider<Channel<OtpResent>>() {
                @Override
                public Channel<OtpResent> get() {
                    // RENDEZVOUS capacity with SUSPEND means a send suspends until a receiver
                    // takes the value, so no resend event is buffered. Scoping gives the view
                    // model and the middleware this one channel; separate instances would never
                    // see each other's events.
                    return ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
                }
            });
            this.notifierProvider = new StorageProvider(dep);
            this.repositoryProvider = new ResultProvider(dep);
            // Not scoped, so each get() builds a new OtpTimerViewModel. It is read only inside the
            // store factory below, and it receives the shared channel, the parent's dispatchers
            // and the OTP source support.
            this.useCaseProvider = new Provider<OtpTimerViewModel>() {
                @Override
                public OtpTimerViewModel get() {
                    return new OtpTimerViewModel((Channel<OtpResent>) schedulerProvider.get(),
                            (DispatcherProvider) notifierProvider.get(), (SendOtpSourceSupport) repositoryProvider.get());
                }
            };
            this.walletProvider = new AnalyticsProvider(dep);
            this.settingsProvider = new SettingsProvider(dep);
            this.networkProvider = new NetworkProvider(dep);
            this.authRepositoryProvider = new AuthRepositoryProvider(dep);
            // Not scoped either: a new middleware is built on each get(). All eight of its
            // dependencies are resolved at that moment, not when this provider is assigned.
            this.useCaseProvider2 = new Provider<NorviTecMiddleware>() {
                @Override
                public NorviTecMiddleware get() {
                    return new NorviTecMiddleware((AnalyticsManager) walletProvider.get(),
                            (ElapsedTimer) dispatcherProvider.get(), (Channel<OtpResent>) schedulerProvider.get(),
                            (DispatcherProvider) notifierProvider.get(), (LoyalCardRestClient) settingsProvider.get(),
                            (MessageBannerManager) networkProvider.get(), (ResourceManager) authRepositoryProvider.get(),
                            (SendOtpSourceSupport) repositoryProvider.get());
                }
            };
            // Holds the request so the controller receives the exact object given to create().
            this.featureModuleInstance = InstanceFactory.create(req);
            this.routerProvider = new RouterProvider(dep);
            // Scoped, so the instance-keeper lookup runs at most once per component. The keeper
            // entry is keyed by the controller's Kotlin class.
            this.featureProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberOtpStore>() {
                @Override
                public ChangePhoneNumberOtpStore get() {
                    // The host's instance keeper and state keeper are read only when the store is
                    // first requested, not during initialize. The lambda pulls a fresh view model
                    // and middleware from the unscoped providers above.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(cb.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberOtpController.class),
                            () -> new ChangePhoneNumberOtpController((OtpTimerViewModel) useCaseProvider.get(),
                                    (NorviTecMiddleware) useCaseProvider2.get(), (PhoneChangeRequest) featureModuleInstance.get(),
                                    cb.getStateKeeper(), (StoreFactory) routerProvider.get()));
                }
            });
            // Scoped, so contract returns the same instance on every call within this component.
            this.resultProvider = DoubleCheck.provider(FiveArgFactoryProvider.create(this.appModuleProvider, this.dispatcherProvider, this.clockProvider, this.configProvider, this.featureProvider));
        }

        @Override
        public CardVerifyContract contract() {
            // The cast is unchecked. The first call builds the contract from the five providers,
            // and later calls return the cached object.
            return (CardVerifyContract) this.resultProvider.get();
        }

        /**
         * Each re-exposed getter forwards to the parent on every call and throws
         * NullPointerException if the parent returns null; nothing is cached here.
         */
        @Override
        public StoreFactory getRouter() {
            return Preconditions.checkNotNullFromComponent(component.getRouter());
        }

        @Override
        public DispatcherProvider getStorage() {
            return Preconditions.checkNotNullFromComponent(component.getStorage());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(component.getNetwork());
        }

        @Override
        public AnalyticsManager getAnalytics() {
            return Preconditions.checkNotNullFromComponent(component.getAnalytics());
        }

        @Override
        public ResourceManager getAuthRepository() {
            return Preconditions.checkNotNullFromComponent(component.getAuthRepository());
        }

        @Override
        public LoyalCardRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(component.getSettings());
        }

        @Override
        public Clock2 getCart() {
            return Preconditions.checkNotNullFromComponent(component.getCart());
        }

        @Override
        public SendOtpSourceSupport getProducts() {
            return Preconditions.checkNotNullFromComponent(component.getProducts());
        }

        private ComponentImpl(AppComponent dep, RibHost cb, PhoneChangeRequest req) {
            // component is set before initialize runs. initialize works from its dep argument,
            // while the forwarding getters use this field.
            this.component = dep;
            initialize(dep, cb, req);
        }
    }
}
