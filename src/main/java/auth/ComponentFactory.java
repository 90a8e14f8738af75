/*
 * Builds the auth feature's dependency graph by hand in Dagger style. create returns a builder
 * whose build checks its two arguments and constructs ComponentImpl, which wires providers once in
 * initialize and then serves them through getters. Objects from DoubleCheck providers, such as the
 * router, store, stack host and routing node, are created on first request and reused afterwards.
 * The OTP, phone-input and intro builder providers make a new instance on every call. Other
 * dependencies come from the parent AppComponent, checked for null on each access, and several
 * getters re-expose them under other names.
 */
package auth;

import app.auth.AuthNode;
import app.auth.AuthRouter;
import app.auth.StackHostComponent;
import app.auth2.AuthExecutor;
import app.auth2.AuthStore;
import app.auth2.SingleProviderFactory;
import app.cache.CacheHolder;
import app.selriren.intro.IntroBuilder;
import app.dialogs.AuthBiometricsActivationBuilder;
import app.dialogs.DialogProvider;
import app.authphone.AuthPhoneInputBuilder;
import auth.otp.OtpCodeInputBuilder;
import app.base.BaseComponent;
import app.base.PluginComponent;
import app.lifecycle.store.InstanceKeeperStores;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import prefs.Preferences;

import support.AuthCredentialsSupport;
import support.CardReorderSupport;
import support.EmptyValue;
import support.Lifecycle;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

import biometrics.BiometricsSupport;

import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import analytics3.AnalyticsManager;
import core.resources.ResourceManager;
import app.launch.ActivityLauncher;
import app.card4.NewsDao;
import smsretriever.Clock2;
import smsretriever.SmsCodeRetriever;
import pinsource.PinCodeSourceSupport;
import api.AuthRestClient;

import java.util.Collections;
import java.util.Set;

public abstract class ComponentFactory {

    /**
     * One instance per build call. Its provider fields are filled by initialize during
     * construction and never reassigned, so every getter sees the same graph.
     */
    private static final class ComponentImpl implements AuthComponent {

        /**
         * Each call builds a fresh IntroBuilder around this component; only the memoized router
         * keeps one.
         */
        private Provider introProvider;
        /**
         * Returns this same ComponentImpl, which the builders receive as their AuthComponent.
         */
        private Provider selfProvider;
        /**
         * Memoized AuthRouter, shared by the stack host and the routing node so both see one
         * router.
         */
        private Provider flowProvider;
        /**
         * Not memoized itself: each get asks the parent component for its store factory again.
         */
        private Provider storeFactorySupplier;
        private Provider biometricsSupplier;
        /**
         * Memoized AuthStore, returned by getStore and handed to both the stack host and the
         * routing node.
         */
        private Provider storeProvider;
        private Provider baseComponentProvider;
        /**
         * Yields one memoized CacheHolder constructed with null, used only by the routing node.
         */
        private Provider storeFactoryProvider;
        /**
         * Memoized AuthNode, the object returned by getRouting.
         */
        private Provider routingProvider;

        @Override
        public app.auth.AuthComponent getRouting() {
            // The first call builds the AuthNode, which in turn forces creation of the router, the
            // CacheHolder and the store if they do not exist yet.
            return (app.auth.AuthComponent) this.routingProvider.get();
        }

        @Override
        public AuthStore getStore() {
            return (AuthStore) this.storeProvider.get();
        }

        // Supplies the store factory of the parent component.
        private static final class ResourceProvider implements Provider {
            private final AppComponent appComponent;

            @Override
            public StoreFactory get() {
                // Throws NullPointerException if the parent returns null, and does so on each
                // call, since this provider does not cache.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getStoreFactory());
            }

            ResourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }

        // Supplies the biometrics support of the parent component.
        private static final class ComponentGetterProvider implements Provider {
            private final AppComponent appComponent;

            @Override
            public BiometricsSupport get() {
                // Read by SingleProviderFactory when the biometrics provider first runs; the
                // memoization happens one level up.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getBiometricsSupport());
            }

            ComponentGetterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }

        /**
         * Order matters only where a provider is captured at call time: selfProvider before
         * DialogProvider.create, and biometricsSupplier before SingleProviderFactory.create. The
         * anonymous providers read fields only when get runs, and nothing here calls get. Their
         * order relative to each other therefore does not matter.
         */
        private void initialize(AppComponent appComponent, final RibHost ribHost) {
            // Wraps the given rib host in a provider that always returns it.
            this.ribHostProvider = InstanceFactory.create(ribHost);
            this.selfProvider = InstanceFactory.create((AuthComponent) this);
            this.dialogProvider = DialogProvider.create(selfProvider);
            // No memoization here: each get makes a new OtpCodeInputBuilder, but the memoized
            // router asks for one only once.
            this.otpProvider = new Provider<OtpCodeInputBuilder>() {
                @Override
                public OtpCodeInputBuilder get() {
                    return new OtpCodeInputBuilder((AuthComponent) selfProvider.get());
                }
            };
            this.authPhoneProvider = new Provider<AuthPhoneInputBuilder>() {
                @Override
                public AuthPhoneInputBuilder get() {
                    return new AuthPhoneInputBuilder((AuthComponent) selfProvider.get());
                }
            };
            this.introProvider = new Provider<IntroBuilder>() {
                @Override
                public IntroBuilder get() {
                    return new IntroBuilder((AuthComponent) selfProvider.get());
                }
            };
            // DoubleCheck keeps the router to a single instance. Its first get pulls the rib host,
            // the dialog builder and one new instance of each input builder.
            this.flowProvider = DoubleCheck.provider(new Provider<AuthRouter>() {
                @Override
                public AuthRouter get() {
                    return new AuthRouter((RibHost) ribHostProvider.get(),
                            (AuthBiometricsActivationBuilder) dialogProvider.get(),
                            (OtpCodeInputBuilder) otpProvider.get(),
                            (AuthPhoneInputBuilder) authPhoneProvider.get(),
                            (IntroBuilder) introProvider.get());
                }
            });
            this.biometricsSupplier = new ComponentGetterProvider(appComponent);
            // The parent's BiometricsSupport goes through SingleProviderFactory and is then
            // memoized; the store casts the result to AuthExecutor.
            this.biometricsProvider = DoubleCheck.provider(SingleProviderFactory.create(biometricsSupplier));
            this.storeFactorySupplier = new ResourceProvider(appComponent);
            // The store needs the biometrics provider and the store-factory supplier, so both are
            // assigned first. It is kept in the rib host's instance keeper.
            this.storeProvider = DoubleCheck.provider(new Provider<AuthStore>() {
                @Override
                public AuthStore get() {
                    return InstanceKeeperStores.INSTANCE.getOrCreate(((RibHost) ribHostProvider.get()).getInstanceKeeper(),
                            AuthStore.class, () -> new AuthStore((AuthExecutor) biometricsProvider.get(),
                                    (StoreFactory) storeFactorySupplier.get()));
                }
            });
            // The stack host shares the router and the store with the routing node, so whichever
            // of the two is requested first creates them.
            this.baseComponentProvider = DoubleCheck.provider(new Provider<StackHostComponent>() {
                @Override
                public StackHostComponent get() {
                    return new StackHostComponent((RibHost) ribHostProvider.get(), (AuthRouter) flowProvider.get(),
                            (AuthStore) storeProvider.get());
                }
            });
            this.storeFactoryProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.routingProvider = DoubleCheck.provider(new Provider<AuthNode>() {
                @Override
                public AuthNode get() {
                    return new AuthNode((RibHost) ribHostProvider.get(), (AuthRouter) flowProvider.get(),
                            (CacheHolder) storeFactoryProvider.get(), (AuthStore) storeProvider.get());
                }
            });
        }

        /**
         * appComponent is stored before initialize so the forwarding getters work; componentImpl
         * points at this instance.
         */
        private ComponentImpl(AppComponent appComponent, RibHost ribHost) {
            this.componentImpl = this;
            this.appComponent = appComponent;
            initialize(appComponent, ribHost);
        }

        private Provider biometricsProvider;

        @Override
        public Preferences getPreferences() {
            // Each forwarding getter calls the parent on every access and throws
            // NullPointerException if the parent returns null.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getBralaRoSupport());
        }

        @Override
        public EmptyValue getEmptyValue() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getEmptyValue());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getBiometricsSupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getMessageBannerManager());
        }

        @Override
        public AuthCredentialsSupport getAuthCredentialsSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthCredentialsSupport());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getActivityLauncher());
        }

        @Override
        public Set<PluginComponent> getServices() {
            // Builds a new single-element set on each call, but its element is the memoized
            // StackHostComponent, so repeated calls give sets with equal contents.
            return Collections.<PluginComponent>singleton((BaseComponent) this.baseComponentProvider.get());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getNewsDao());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getCardReorderSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getPhoneNumberSourceSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getClock2());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getSendOtpSourceSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getLifecycle());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getLogoutSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRestClient());
        }

        @Override
        public PinCodeSourceSupport getPinCodeSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getPinCodeSourceSupport());
        }

        // The phone input's deps, under its names.
        @Override
        public StoreFactory getContext() {
            // Each alias below returns exactly what its target getter returns, so the null checks
            // and values are the same under both names.
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return getDispatcherProvider();
        }

        @Override
        public AnalyticsManager getNetwork() {
            return getAnalyticsManager();
        }

        @Override
        public ResourceManager getStorage() {
            return getResourceManager();
        }

        @Override
        public ActivityLauncher getDatabase() {
            return getActivityLauncher();
        }

        @Override
        public PhoneNumberSourceSupport getClock() {
            return getPhoneNumberSourceSupport();
        }

        @Override
        public LogoutSupport getLogger() {
            return getLogoutSupport();
        }

        @Override
        public NewsDao getNorviTecEntityDao() {
            return getNewsDao();
        }

        @Override
        public Lifecycle getPaperReceiptSupport() {
            return getLifecycle();
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return getBralaRoSupport();
        }

        @Override
        public SmsCodeRetriever getSmsCodeRetriever() {
            // A Clock2 is returned where an SmsCodeRetriever is expected, so the same parent
            // object serves both getters.
            return getClock2();
        }

        private final AppComponent appComponent;
        private Provider ribHostProvider;
        private Provider otpProvider;
        private Provider authPhoneProvider;
        private Provider dialogProvider;


        /**
         * Refers to this instance; set in the constructor.
         */
        private final ComponentImpl componentImpl;
    }

    /**
     * Builder handed out by create. It keeps no state, so one instance can build several
     * components.
     */
    private static final class FactoryImpl implements AuthComponent.Builder {
        @Override
        public AuthComponent build(RibHost ribHost, AppComponent appComponent) {
            // Both arguments go through Preconditions.checkNotNull before any provider is wired.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(appComponent);
            return new ComponentImpl(appComponent, ribHost);
        }
    }

    /**
     * Each call returns a new builder, and each build call then creates an independent graph with
     * its own memoized objects.
     */
    public static AuthComponent.Builder create() {
        return new FactoryImpl();
    }
}
