/*
 * Assembles the card creation's phone input for one host. initialize sets up providers for the
 * host, a timer, the connector, the store, the overlay router, the node and the plugin.
 * getDependencies builds the node and getFeatureNames builds the plugin, and both pull the same
 * router and store. The store is fetched from the host's instance keeper under the controller's
 * class and wraps a phone verification store built from the parent's deps and the shared timer.
 * Every deps getter forwards to the parent and rejects null. Three more getters return those same
 * values under other names of the component's interface.
 */
package card.phone.create;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.contactsupport.PhoneInputComponent;
import app.contactsupport.PhoneInputNode;
import app.contactsupport.PhoneInputRouter;
import app.contactsupport.RouterScreenComponent;
import app.di.provider.ConfigProvider;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.message.MessageBuilder;
import app.phoneverify.CardCreatePhoneInputController;
import app.phoneverify.PhoneVerificationStore;
import app.phoneverify.ScreenComponent;
import app.phoneverify.ScreenProvider;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;
import support.PhoneNumberSourceSupport;
import timing.ElapsedTimer;

/**
 * The graph of the card creation's phone input ({@link app.contactsupport.PhoneInputBuilder}), in
 * the form Dagger generates: factory().create(host, deps) makes one ComponentImpl. The store is
 * kept in the host's instance keeper (its state in the host's state keeper); the overlay router
 * opens the contact support and web page overlays, whose graphs take their deps from this one.
 * The timer, connector, router, node and plugin are one per component.
 */
public final class DaggerCardPhoneCreateComponent {
    private DaggerCardPhoneCreateComponent() {
    }

    public static CardPhoneCreateComponent.CardPhoneCreateComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements CardPhoneCreateComponent.CardPhoneCreateComponentFactory {
        @Override
        public CardPhoneCreateComponent create(RibHost buildContext, CardCreatePhoneInputDeps deps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements CardPhoneCreateComponent {
        private final CardCreatePhoneInputDeps deps;

        /**
         * Passed to the two overlay builders, so their graphs read this component's getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ScreenComponent> storeProvider;

        private Provider<PhoneInputRouter> routerProvider;

        private Provider<PhoneInputNode> nodeProvider;

        private Provider<RouterScreenComponent> pluginProvider;

        private ComponentImpl(CardCreatePhoneInputDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            // The host is not kept in a field. initialize captures it in the provider closures
            // instead, which is why its parameter is final.
            initialize(buildContextParam);
        }

        /**
         * Unscoped: each call makes a new verification store. The call sits inside the store's
         * builder lambda, so it runs only when that lambda does. The timer it takes is the
         * component's single one.
         */
        private PhoneVerificationStore phoneVerificationStore() {
            return ScreenProvider.createScreen(getNotifications2(), elapsedTimerProvider.get(), getAnalytics(),
                    getSettings(), getNetwork(), getImageLoader());
        }

        private void initialize(final RibHost buildContextParam) {
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            // One timer per component, shared by the verification store and the node.
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            // The connector from ConfigProvider is single per component and is handed only to the
            // node.
            this.connectorProvider = DoubleCheck.provider(ConfigProvider.create());
            this.storeProvider = DoubleCheck.provider(new Provider<ScreenComponent>() {
                @Override
                public ScreenComponent get() {
                    // The key is the controller's class. The builder is passed as a lambda, so the
                    // controller and its verification store are built only if getOrCreate runs it.
                    // The controller also gets the host's state keeper, the phone number source
                    // and the store factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContextParam.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(CardCreatePhoneInputController.class),
                            () -> new CardCreatePhoneInputController(phoneVerificationStore(), getCoroutines(),
                                    buildContextParam.getStateKeeper(), getStorage2()));
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<PhoneInputRouter>() {
                @Override
                public PhoneInputRouter get() {
                    // The router gets this component as the parent graph of both overlay builders,
                    // plus the resource manager. Because routerProvider is scoped, the node and
                    // the plugin drive the same router.
                    return new PhoneInputRouter(buildContextParam, new MessageBuilder(componentImpl),
                            getImageLoader(), new WebPageComponentBuilder(componentImpl));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<PhoneInputNode>() {
                @Override
                public PhoneInputNode get() {
                    // Java evaluates arguments left to right, so building the node forces the
                    // timer, connector, router and store in that order, if they are not built yet.
                    return new PhoneInputNode(buildContextParam, elapsedTimerProvider.get(), connectorProvider.get(),
                            routerProvider.get(), storeProvider.get());
                }
            });
            this.pluginProvider = DoubleCheck.provider(new Provider<RouterScreenComponent>() {
                @Override
                public RouterScreenComponent get() {
                    // The plugin shares the router and store with the node. Whichever of the two
                    // is built first, only one instance of each exists.
                    return new RouterScreenComponent(buildContextParam, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public PhoneInputComponent getDependencies() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getFeatureNames() {
            // A one-element set. The plugin is built on the first call and the same one is
            // returned afterwards.
            return Collections.<PluginComponent>singleton(pluginProvider.get());
        }

        @Override
        public StoreFactory getStorage2() {
            // Each of these forwards to deps on every call and throws if it returns null.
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
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }

        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return Preconditions.checkNotNullFromComponent(deps.getCoroutines());
        }

        /**
         * Aliases: these return the same values as getStorage2, getStorage and getNotifications2.
         * Changing one of those getters changes both names.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return getStorage2();
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return getStorage();
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return getNotifications2();
        }
    }
}
