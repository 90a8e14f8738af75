/*
 * Builds the settings graph: builder().create rejects a null host or deps and returns a new
 * ComponentImpl, whose constructor only installs five DoubleCheck providers. Nothing is built
 * until a getter asks. getInteractor makes the SettingsNode, which first pulls the router, the
 * Dispatcher and the store, and getAvailableOptions makes the stack host from that same router and
 * store. Every other getter forwards to settingsDeps and throws if it yields null. The component
 * passes itself to the four child builders, so those children read what they need through these
 * getters.
 */
package settings.component;

import analytics3.AnalyticsManager;
import api.AuthRestClient;
import app.base.PluginComponent;
import app.cache.Dispatcher;
import app.card4.SyncRepository;
import app.cardoverlay.ChangePhoneComponentFactory;
import app.launch.ActivityLauncher;
import app.presenter.BralaRoSettingsBuilder;
import app.promotion.router2.PromotionListBuilder;
import app.settings2.RepositoryFactory;
import app.settings2.SettingsStore;
import app.settings2.Store;
import banner.MessageBannerManager;
import biometrics.BiometricsSupport;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.BralaRoRestClient;
import pincode.PinCodeChangeBuilder;
import pincode.PinCodeSource;
import prefs.Preferences;
import rest.LoyalCardRestClient;
import rib.RibHost;
import settings.router.SettingsInput;
import settings.router.SettingsNode;
import settings.router.SettingsRouter;
import settings.router.StackHostComponent;
import support.Lifecycle;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import support.TaxCashbackSupport;

/**
 * The graph of {@link SettingsComponent} (the settings), written in the form Dagger generates: one
 * ComponentImpl per builder().create(...). The store, the router, the connector (over the main
 * store's {@link SettingsInput}), the interactor and the child stack's host are single per graph;
 * the four children's builders are handed this graph as their deps.
 */
public final class DaggerSettingsComponent {
    private DaggerSettingsComponent() {
    }

    public static SettingsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SettingsComponent.Builder {
        @Override
        public SettingsComponent create(RibHost buildContext, SettingsDependencies settingsDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(settingsDeps);
            // The constructor takes the deps first and the host second, the reverse of create's
            // parameter order.
            return new ComponentImpl(settingsDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements SettingsComponent {
        private final SettingsDependencies settingsDeps;

        private final RibHost buildContext;

        /**
         * Inside the anonymous Provider classes below, this means the Provider, so they use this
         * field to pass the component itself to the child builders.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Each of the five providers is assigned once in initialize and wrapped in DoubleCheck, so
         * its instance is created on the first get and then returned to every caller.
         */
        private Provider<Store> storeProvider;

        private Provider<SettingsRouter> routerProvider;

        private Provider<Dispatcher> connectorProvider;

        private Provider<SettingsNode> interactorProvider;

        private Provider<StackHostComponent> stackHostProvider;

        private ComponentImpl(SettingsDependencies settingsDepsParam, RibHost buildContextParam) {
            this.settingsDeps = settingsDepsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        private void initialize() {
            // The store's inputs come from settingsDeps through the getters below, so a null sync
            // repository, tax cashback support or store factory throws on the first store request,
            // not in create.
            this.storeProvider = DoubleCheck.provider(new Provider<Store>() {
                @Override
                public Store get() {
                    return new SettingsStore(RepositoryFactory.newRepository(getSyncRepository(), getTaxCashbackSupport()),
                            getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<SettingsRouter>() {
                @Override
                public SettingsRouter get() {
                    // The four child builders are made here, inside the router's provider; because
                    // that provider runs its body once, each builder is created once per graph.
                    return new SettingsRouter(buildContext, new PromotionListBuilder(componentImpl),
                            new PinCodeChangeBuilder(componentImpl), new ChangePhoneComponentFactory(componentImpl),
                            new BralaRoSettingsBuilder(componentImpl));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<Dispatcher>() {
                @Override
                public Dispatcher get() {
                    // The Dispatcher wraps the SettingsInput taken from settingsDeps, so a null
                    // input throws the first time the connector is asked for.
                    return new Dispatcher(getSettingsInput());
                }
            });
            this.interactorProvider = DoubleCheck.provider(new Provider<SettingsNode>() {
                @Override
                public SettingsNode get() {
                    // On the first call, the argument order fixes the build order: router, then
                    // Dispatcher, then store. Each provider returns its cached instance
                    // afterwards.
                    return new SettingsNode(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.stackHostProvider = DoubleCheck.provider(new Provider<StackHostComponent>() {
                @Override
                public StackHostComponent get() {
                    // Both this provider and the node's use the same DoubleCheck providers, so the
                    // stack host and the node share one router and one store.
                    return new StackHostComponent(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public settings.router.SettingsComponent getInteractor() {
            // The declared return type is settings.router.SettingsComponent, not the
            // SettingsComponent this class implements, and the SettingsNode is returned as that
            // type.
            return interactorProvider.get();
        }

        @Override
        public Set<PluginComponent> getAvailableOptions() {
            // Collections.singleton returns an immutable one-element set, and each call wraps the
            // same cached stack host in a new set.
            return Collections.<PluginComponent>singleton(stackHostProvider.get());
        }

        @Override
        public Preferences getPreferences() {
            // checkNotNullFromComponent throws NullPointerException when settingsDeps returns
            // null. Nothing is cached, so each call asks settingsDeps again.
            return Preconditions.checkNotNullFromComponent(settingsDeps.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getNavigator());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // The store provider reads this as well as callers of the component.
            return Preconditions.checkNotNullFromComponent(settingsDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getAnalyticsManager());
        }

        @Override
        public SyncRepository getSyncRepository() {
            // The store provider reads this and getTaxCashbackSupport to build the repository.
            return Preconditions.checkNotNullFromComponent(settingsDeps.getSyncRepository());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getBiometricsSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getDispatcherProvider());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getLoyalCardRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getMessageBannerManager());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getLifecycle());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getResourceManager());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getTaxCashbackSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getAuthRestClient());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getLogoutSupport());
        }

        @Override
        public PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getPinCodeSource());
        }

        @Override
        public BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getBralaRoRestClient());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(settingsDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public SettingsInput getSettingsInput() {
            // The connector provider reads this, and the Dispatcher wraps what it returns.
            return Preconditions.checkNotNullFromComponent(settingsDeps.getSettingsInput());
        }
    }
}
