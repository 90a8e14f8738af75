/*
 * Builds the add bank card flow's graph: factory().create() null-checks the host and the opener's
 * deps and makes one ComponentImpl. Four memoized providers hold the flow's store, its router
 * (ItemBinding), a CacheHolder connector and the node. The node and the router share the one
 * store. The router's two page builders get this component as their deps, so each getter below
 * that forwards to AddBankCardDeps also serves those pages. Nothing is built until
 * getDependencies() or getCardTypes() first asks for it.
 */
package bankcard3;

import analytics3.AnalyticsManager;
import api.BankCardRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.SyncRepository;
import app.launch.ActivityLauncher;
import app.navigation3.AddBankCardBuilder;
import app.router.binding.ItemBinding;
import app.router.binding.ListChildComponent;
import app.router.binding.ListChildNode;
import app.router.binding.StackRibBinder;
import app.store.factory2.StoreComponentFactory;
import banner.MessageBannerManager;
import cardverification.ComponentFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.bankcard.add.CardIntentHandler;
import feature.bankcard.add.StateStore;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

/**
 * The add bank card flow's graph ({@link BankCardFeature}), in the form Dagger generates: each
 * create makes one ComponentImpl over the host and the opener's {@link AddBankCardDeps}. It is
 * itself the Deps of its two pages, the card form and the code page; its plugin
 * ({@link StackRibBinder}) moves the router after the flow store's steps.
 */
public final class BankCardComponent {
    private BankCardComponent() {
    }

    public static BankCardFeature.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements BankCardFeature.Factory {
        @Override
        public BankCardFeature create(RibHost buildContext, AddBankCardDeps addBankCardDeps) {
            // Fails fast on a null host or deps, so the providers never see null fields.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addBankCardDeps);
            // Each call makes a separate component with its own store, router and node; two
            // creates share only what the deps return.
            return new ComponentImpl(buildContext, addBankCardDeps);
        }
    }

    private static final class ComponentImpl implements BankCardFeature {
        private final RibHost buildContext;

        private final AddBankCardDeps deps;

        /**
         * Lets the anonymous providers below pass the component itself to the page builders;
         * inside them a plain this would be the Provider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<StateStore> storeProvider;

        private Provider<ItemBinding> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ListChildNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, AddBankCardDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            // Built once on first demand from a fresh CardIntentHandler and the deps' store
            // factory, then shared by the node and every StackRibBinder.
            this.storeProvider = DoubleCheck.provider(new Provider<StateStore>() {
                @Override
                public StateStore get() {
                    return StoreComponentFactory.INSTANCE.create(buildContext, new CardIntentHandler(),
                            getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<ItemBinding>() {
                @Override
                public ItemBinding get() {
                    // Both page builders receive this component, so each page reads its
                    // dependencies through the forwarding getters below.
                    return new ItemBinding(buildContext, new AddBankCardBuilder(componentImpl),
                            new ComponentFactory(componentImpl));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Kept single, so the node holds one connector for the component's life.
                    return new CacheHolder(null);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<ListChildNode>() {
                @Override
                public ListChildNode get() {
                    // Asking for the node first builds the router, connector and store if they do
                    // not exist yet; each is still made only once.
                    return new ListChildNode(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public ListChildComponent getDependencies() {
            // Repeated calls return the same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getCardTypes() {
            // Each call makes a new StackRibBinder, but every one wraps the same router and store
            // held by the providers; the returned set is immutable and holds exactly one plugin.
            return Collections.<PluginComponent>singleton(
                    new StackRibBinder(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Every forwarding getter asks the deps afresh on each call and throws
            // NullPointerException if they return null; nothing here caches these values.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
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
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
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
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(deps.getClock2());
        }
    }
}
